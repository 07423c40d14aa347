-- The data management (DMP) example: two schemas on this machine's MariaDB to connect the DMP screens to,
-- dmp_source and dmp_target, each with a table students(Id,Name,Dates,Sex) (the table a synchronisation
-- copies), a few rows in the source, and a stored procedure count_students() in the source that an ETL
-- step can call ("call count_students()"); it appends the number of students to students_count.
-- The login dmp / dmp may use both. Run as root: mysql -uroot < scripts/dmp-example.sql (again is harmless).
create database if not exists dmp_source default character set utf8;
create database if not exists dmp_target default character set utf8;
create user if not exists 'dmp'@'localhost' identified by 'dmp';
create user if not exists 'dmp'@'127.0.0.1' identified by 'dmp';
grant all on dmp_source.* to 'dmp'@'localhost';
grant all on dmp_source.* to 'dmp'@'127.0.0.1';
grant all on dmp_target.* to 'dmp'@'localhost';
grant all on dmp_target.* to 'dmp'@'127.0.0.1';
-- the JDBC driver reads a procedure's parameters from its definition before calling it
grant select on mysql.proc to 'dmp'@'localhost';
grant select on mysql.proc to 'dmp'@'127.0.0.1';

create table if not exists dmp_source.students (
  Id integer not null,
  Name varchar(50),
  Dates date,
  Sex varchar(2),
  primary key (Id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists dmp_target.students like dmp_source.students;
create table if not exists dmp_source.students_count (
  counted_at datetime,
  total integer
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
insert ignore into dmp_source.students (Id, Name, Dates, Sex) values
  (1, '张三', '2013-05-01', '1'),
  (2, '李四', '2013-05-02', '2'),
  (3, '王五', '2013-05-03', '1');
create or replace procedure dmp_source.count_students()
  insert into students_count (counted_at, total) select now(), count(*) from students;
