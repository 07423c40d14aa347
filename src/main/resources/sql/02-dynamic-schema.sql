-- Schema of the dynamic form and view designer (the pws_* meta tables, read and written by plain
-- JDBC in com.java.dynamic.dao.impl). Loading it again changes nothing.
create table if not exists pws_form (
  form_id varchar(64) not null,
  parent varchar(64),
  template_id varchar(64),
  form_category_id varchar(64),
  form_name varchar(200),
  description varchar(1000),
  table_code varchar(64),
  js_content text,
  action varchar(500),
  post varchar(20),
  css_style text,
  form_no varchar(64),
  enctype varchar(100),
  create_time datetime,
  css varchar(500),
  redirect_type int,
  redirect varchar(500),
  primary key (form_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_form_category (
  form_category_id varchar(64) not null,
  parent varchar(64),
  name varchar(200),
  description varchar(1000),
  create_time datetime,
  primary key (form_category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_form_column (
  form_column_id varchar(64) not null,
  form_id varchar(64),
  column_name varchar(200),
  column_code varchar(64),
  js_content text,
  is_display int,
  css varchar(500),
  format varchar(100),
  column_type varchar(50),
  is_read int,
  page_type varchar(50),
  column_no varchar(20),
  default_value varchar(500),
  is_sort int,
  is_must int,
  create_time datetime,
  length int,
  css_style text,
  is_primary_key int,
  referance_column varchar(64),
  referance_form_id varchar(64),
  display_column varchar(64),
  relative_type int,
  primary key (form_column_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_form_button (
  form_button_id varchar(64) not null,
  form_id varchar(64),
  button_no varchar(64),
  button_type varchar(50),
  css_style text,
  button_name varchar(200),
  sort int,
  create_time datetime,
  js_content text,
  css varchar(500),
  primary key (form_button_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_variable (
  variable_id varchar(64) not null,
  select_name varchar(200),
  reference_table varchar(64),
  reference_field varchar(64),
  show_field varchar(64),
  js text,
  description varchar(1000),
  variable_name varchar(200),
  primary key (variable_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_template (
  template_id varchar(64) not null,
  template_category_id varchar(64),
  name varchar(200),
  content mediumtext,
  description varchar(1000),
  create_time datetime,
  template_code varchar(100),
  primary key (template_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_template_category (
  template_category_id varchar(64) not null,
  parent varchar(64),
  name varchar(200),
  description varchar(1000),
  create_time datetime,
  primary key (template_category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_view (
  view_id varchar(64) not null,
  query_condition_id varchar(64),
  template_id varchar(64),
  view_category_id varchar(64),
  query_table_id varchar(64),
  display_type int,
  query_type int,
  view_name varchar(200),
  description varchar(1000),
  view_code varchar(64),
  js_content text,
  attach_type int,
  attach_view_id varchar(64),
  attach_form_id varchar(64),
  parent_column_id varchar(64),
  display_column_id varchar(64),
  current_column_id varchar(64),
  query_sql text,
  count_sql text,
  primary key (view_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_view_category (
  view_category_id varchar(64) not null,
  parent varchar(64),
  name varchar(200),
  description varchar(1000),
  create_time datetime,
  primary key (view_category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_view_button (
  view_button_id varchar(64) not null,
  view_id varchar(64),
  button_no varchar(64),
  button_type varchar(50),
  css_style text,
  button_name varchar(200),
  sort int,
  js_content text,
  css varchar(500),
  description varchar(1000),
  primary key (view_button_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_query_table (
  query_table_id varchar(64) not null,
  form_id varchar(64),
  join_method_id varchar(64),
  primary key (query_table_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_join_method (
  join_method_id varchar(64) not null,
  query_table_id varchar(64),
  join_method varchar(50),
  form_column_one varchar(64),
  condtion varchar(20),
  form_column_two varchar(64),
  primary key (join_method_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_query_column (
  query_column_id varchar(64) not null,
  form_column_id varchar(64),
  view_id varchar(64),
  query_table_id varchar(64),
  sort int,
  is_current_column int,
  is_parent_column int,
  is_display_column int,
  js_content text,
  attach_type int,
  attach_form varchar(64),
  attach_view varchar(64),
  is_display int,
  primary key (query_column_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_query_condition (
  query_condition_id varchar(64) not null,
  condition_method_id varchar(64),
  form_column_id varchar(64),
  conditions varchar(20),
  is_must int,
  display_type varchar(50),
  default_value varchar(500),
  js_content text,
  is_filed int,
  value_one varchar(500),
  value_column varchar(64),
  value_two varchar(500),
  column_name varchar(200),
  variable_name varchar(200),
  primary key (query_condition_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_condition_method (
  condition_method_id varchar(64) not null,
  query_condition_id varchar(64),
  conditions varchar(20),
  primary key (condition_method_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_help (
  help_id varchar(64) not null,
  content mediumtext,
  create_time datetime,
  modify_time datetime,
  summary varchar(1000),
  name varchar(200),
  template_id varchar(64),
  primary key (help_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_javascript (
  javascript_id varchar(64) not null,
  javascript_category_id varchar(64),
  content mediumtext,
  description varchar(1000),
  primary key (javascript_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_javascript_category (
  javascript_category_id varchar(64) not null,
  parent varchar(64),
  name varchar(200),
  description varchar(1000),
  primary key (javascript_category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
create table if not exists pws_attachment (
  attachment_id varchar(64) not null,
  form_id varchar(64),
  name varchar(255),
  uploadTime datetime,
  format varchar(50),
  openMethod varchar(50),
  location varchar(500),
  uploadIp varchar(64),
  filesize bigint,
  times int,
  downloadTime datetime,
  description varchar(1000),
  dataId varchar(64),
  primary key (attachment_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8;
