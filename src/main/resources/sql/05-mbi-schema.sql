-- Reporting (MBI): database types and configurations, metadata, subjects, dimensions, measures, reports.
create table if not exists MBI_DATABASE_TYPE (
  dataBaseTypeId varchar(39) not null,
  typeName varchar(255), driver varchar(255), version varchar(255), connectionAddress varchar(255), description varchar(255),
  primary key (dataBaseTypeId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_DATABASE_TYPE_DETAIL (
  dataBaseTypeDetailId varchar(39) not null,
  detailName varchar(255), isAvailable varchar(255), connectionUserName varchar(255), connectionPassword varchar(255),
  driver varchar(255), connectionAddress varchar(255), remark varchar(255), dataBaseTypeId varchar(39),
  primary key (dataBaseTypeDetailId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_SUBJECT_TYPE (
  subjectTypeId varchar(39) not null,
  subjectTypeName varchar(255), description varchar(255), layer varchar(255), sort decimal(10,0),
  parentId varchar(39), dataBaseTypeDetailId varchar(39),
  primary key (subjectTypeId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_MEASURE_VALUE_GROUP (
  measureValueGroupId varchar(39) not null,
  measureValueGroupName varchar(255), description varchar(255), sort integer, subjectTypeId varchar(39),
  primary key (measureValueGroupId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_MEASURE_VALUE (
  measureValueId varchar(39) not null,
  kpiValue varchar(255), tableName varchar(255), calcType varchar(255), description varchar(255), sort integer,
  measureValueGroupId varchar(39),
  primary key (measureValueId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_DIM (
  dimId varchar(39) not null,
  dimName varchar(255), sort integer, description varchar(255),
  primary key (dimId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_DIM_STRUCT (
  dimStructId varchar(39) not null,
  sortCode varchar(255), sortRule varchar(255), tableName varchar(255), attributeCode varchar(255),
  attributeName varchar(255), sort integer, isRootType varchar(255), dimId varchar(39), parentId varchar(39),
  primary key (dimStructId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_DIM_USE (
  dimUseId varchar(39) not null,
  tableName varchar(255), foreignKey varchar(255), description varchar(255),
  dimId varchar(39), dimStructId varchar(39), measureValueGroupId varchar(39),
  primary key (dimUseId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_TABLE_INFO (
  tableInfoId varchar(39) not null,
  tableName varchar(255), tableCode varchar(255), description varchar(255),
  primary key (tableInfoId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_COLUMN_INFO (
  columnInfoId varchar(39) not null,
  columnCode varchar(255), columnName varchar(255), columnType varchar(255), remark varchar(255),
  sizeNum varchar(255), defaultValue varchar(255), isNull varchar(255), isPk varchar(255), tableInfoId varchar(39),
  primary key (columnInfoId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_REPORT_TYPE (
  reportTypeId varchar(39) not null,
  reportTypeName varchar(255), dataBaseTypeDetailId varchar(39),
  primary key (reportTypeId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists MBI_REPORT (
  reportId varchar(39) not null,
  reportName varchar(255), sqlStr varchar(4000), reportTypeId varchar(39),
  primary key (reportId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
