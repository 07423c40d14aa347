-- Schema of the data management (DMP) tables (MariaDB, InnoDB, utf8). Loading it again changes nothing.
create table if not exists DMP_DATA_SOURCES_CONFIG (
  id varchar(39) not null,
  dataName varchar(100),
  description varchar(400),
  drive varchar(200),
  linkAddress varchar(400),
  version varchar(50),
  operateDate datetime,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists DMP_DATABASE_CONFIG (
  id varchar(39) not null,
  dataName varchar(100),
  description varchar(400),
  drive varchar(200),
  linkAddress varchar(400),
  dataLinkName varchar(100),
  dataPsw varchar(100),
  version varchar(50),
  isStart integer,
  operateDate datetime,
  dataSourcesId varchar(39),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists DMP_DATE_OPERATION (
  id varchar(39) not null,
  operationName varchar(100),
  sourceId varchar(39),
  targetId varchar(39),
  sourceName varchar(100),
  targetName varchar(100),
  operationType integer,
  operateDate datetime,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists DMP_DATE_OPERATION_TABLE (
  id varchar(39) not null,
  sourceTable varchar(100),
  sourceTableField varchar(2000),
  operateDate datetime,
  operationId varchar(39),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists DMP_ETL_CONFIG (
  id varchar(39) not null,
  workName varchar(100),
  isStart integer,
  workType integer,
  remarks varchar(400),
  operateDate datetime,
  dataBaseId varchar(39),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists DMP_ETL_STEP_CONFIG (
  id varchar(39) not null,
  stepName varchar(100),
  command varchar(2000),
  operateDatabase varchar(100),
  remarks varchar(400),
  runIdCard varchar(50),
  stepType varchar(50),
  isStart integer,
  operateDate datetime,
  etlConfigId varchar(39),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists DMP_LOG (
  id varchar(39) not null,
  logType integer,
  start integer,
  message varchar(2000),
  remarks varchar(400),
  operateDate datetime,
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists DMP_INTERFACE_MANAGE (
  id varchar(39) not null,
  interFaceName varchar(100),
  status varchar(2),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists DMP_ETL_TREE (
  id varchar(39) not null,
  treeName varchar(100),
  parentId varchar(39),
  primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
