-- Workflow: the tables of the jBPM stand-in under stubs/org/jbpm (JBPM4_*: deployments with their
-- files, process definitions, running process instances, open tasks, and the history of instances,
-- tasks and task comments) and the application's workflow tables (instance names, task forms,
-- attachments, reminders and their versions).
create table if not exists JBPM4_DEPLOYMENT (
  DBID_ bigint not null auto_increment,
  NAME_ varchar(255),
  TIMESTAMP_ bigint,
  STATE_ varchar(20),
  primary key (DBID_)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM4_LOB (
  DBID_ bigint not null auto_increment,
  DEPLOYMENT_ bigint,
  NAME_ varchar(255),
  BLOB_VALUE_ longblob,
  primary key (DBID_),
  key JBPM4_LOB_DEPLOYMENT (DEPLOYMENT_)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM4_PROCDEF (
  DBID_ bigint not null auto_increment,
  ID_ varchar(255),
  KEY_ varchar(255),
  NAME_ varchar(255),
  VERSION_ integer,
  DEPLOYMENT_ bigint,
  JPDL_ varchar(255),
  IMAGE_ varchar(255),
  primary key (DBID_),
  key JBPM4_PROCDEF_ID (ID_)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM4_EXECUTION (
  DBID_ bigint not null auto_increment,
  ID_ varchar(255),
  PROCDEFID_ varchar(255),
  ACTIVITYNAME_ varchar(255),
  STATE_ varchar(30),
  VARIABLES_ longblob,
  primary key (DBID_),
  key JBPM4_EXECUTION_ID (ID_)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM4_TASK (
  DBID_ bigint not null auto_increment,
  NAME_ varchar(255),
  DESCR_ text,
  ASSIGNEE_ varchar(255),
  CREATE_ datetime,
  DUEDATE_ datetime,
  PRIORITY_ integer,
  PROGRESS_ integer,
  FORM_ varchar(255),
  ACTIVITY_NAME_ varchar(255),
  SIGNALLING_ bit,
  EXECUTION_ID_ varchar(255),
  EXECUTION_ bigint,
  PROCINST_ID_ varchar(255),
  PROCDEFID_ varchar(255),
  SUPERTASK_ bigint,
  primary key (DBID_),
  key JBPM4_TASK_EXECUTION (EXECUTION_ID_),
  key JBPM4_TASK_ASSIGNEE (ASSIGNEE_)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM4_HIST_PROCINST (
  DBID_ bigint not null auto_increment,
  ID_ varchar(255),
  PROCDEFID_ varchar(255),
  KEY_ varchar(255),
  START_ datetime,
  END_ datetime,
  DURATION_ bigint,
  STATE_ varchar(30),
  ENDACTIVITY_ varchar(255),
  primary key (DBID_),
  key JBPM4_HIST_PROCINST_ID (ID_)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM4_HIST_TASK (
  DBID_ bigint not null,
  NAME_ varchar(255),
  EXECUTION_ varchar(255),
  PROCINST_ID_ varchar(255),
  ASSIGNEE_ varchar(255),
  CREATE_ datetime,
  END_ datetime,
  DURATION_ bigint,
  STATE_ varchar(30),
  OUTCOME_ varchar(255),
  primary key (DBID_),
  key JBPM4_HIST_TASK_EXECUTION (EXECUTION_),
  key JBPM4_HIST_TASK_ASSIGNEE (ASSIGNEE_)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM4_HIST_DETAIL (
  DBID_ bigint not null auto_increment,
  TASK_ID_ varchar(255),
  PROCINST_ID_ varchar(255),
  USERID_ varchar(255),
  TIME_ datetime,
  MESSAGE_ text,
  primary key (DBID_),
  key JBPM4_HIST_DETAIL_TASK (TASK_ID_)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

create table if not exists JBPM_PROCESS_INSTANCES (
  process_instances_id varchar(39) not null,
  id_ varchar(255),
  process_instances_name varchar(255),
  task_id varchar(255),
  data_id varchar(255),
  create_user varchar(39),
  create_time datetime,
  state integer,
  primary key (process_instances_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM_TASK_FORM (
  task_form_id varchar(39) not null,
  task_id varchar(255),
  process_instance_id varchar(255),
  process_definition_id varchar(255),
  form_id varchar(64),
  data_id varchar(255),
  create_time datetime,
  primary key (task_form_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM_ATTACHMENT (
  attach_id varchar(39) not null,
  attach_name varchar(255),
  attach_url varchar(500),
  host_id varchar(255),
  create_time datetime,
  is_free varchar(10),
  attach_size varchar(50),
  attach_length varchar(50),
  primary key (attach_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM_WARNING (
  warning_id varchar(39) not null,
  create_person varchar(39),
  create_time datetime,
  modify_person varchar(39),
  modify_time datetime,
  department_id varchar(39),
  organ_id varchar(39),
  status integer,
  start_date datetime,
  end_date datetime,
  note text,
  warning_rule varchar(255),
  warning_type integer,
  url varchar(500),
  link_id varchar(255),
  time_point datetime,
  frequency integer,
  primary key (warning_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists JBPM_WARNING_VERSION (
  warning_version_id varchar(39) not null,
  user_id varchar(39),
  version integer,
  modify_time datetime,
  primary key (warning_version_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;

-- The sample process's application form (请假申请) keeps its rows here.
create table if not exists t_jbpm_leave (
  id varchar(32) not null,
  title varchar(100),
  days int,
  reason varchar(1000),
  applicant varchar(64),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
