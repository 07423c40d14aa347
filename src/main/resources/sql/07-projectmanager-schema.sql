-- Project management: the tables of the designed forms the project code reads (99-projectmanager-seed.sql
-- holds the forms): projects (t_project, keyed by project_id; project_status is what the project
-- process sets when it ends), project members (t_project_member: member_project_id, user_id and
-- memeber_type, 1 the project's manager), the close reports of the sample project process and its
-- opinion form's table; and the database views of the project views. Loading it again changes nothing.
create table if not exists t_project (
  project_id varchar(64) not null,
  project_name varchar(100),
  project_status int,
  primary key (project_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_project_member (
  member_id varchar(64) not null,
  member_project_id varchar(64),
  user_id varchar(39),
  memeber_type varchar(10),
  primary key (member_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_project_close (
  close_id varchar(64) not null,
  summary varchar(1000),
  primary key (close_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists t_pm_opinion (
  id varchar(64) not null,
  opinion varchar(1000),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create or replace view v_pm_project as
  select t_project.project_id, t_project.project_name, t_project.project_status from t_project;
create or replace view v_pm_member as
  select t_project_member.member_id, t_project_member.member_project_id, t_project_member.user_id,
         t_project_member.memeber_type from t_project_member;
