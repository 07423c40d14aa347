#!/usr/bin/env bash
# Prepares the database: installs MariaDB when missing, starts it when it is not running, creates
# the database and user named in src/main/resources/jdbc.properties, and loads
# src/main/resources/sql/*.sql in name order (the files may be loaded any number of times).
set -e
cd "$(dirname "$0")/.."
props=src/main/resources/jdbc.properties
prop() { sed -n "s/^$1=//p" "$props" | tr -d '\r'; }
url=$(prop jdbc.mysql.url)
db=${url#*://*/}; db=${db%%\?*}
user=$(prop jdbc.mysql.username)
pass=$(prop jdbc.mysql.password)

if ! command -v mysqld >/dev/null 2>&1 && ! [ -x /usr/sbin/mysqld ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq mariadb-server >/dev/null
fi
# the code names its tables in upper and lower case
cnf=/etc/mysql/mariadb.conf.d/99-platform.cnf
if [ ! -f "$cnf" ]; then
  printf '[mysqld]\nlower_case_table_names=1\n' > "$cnf"
  service mariadb stop >/dev/null 2>&1 || true
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
  service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
  for i in $(seq 1 60); do
    mysqladmin ping --silent >/dev/null 2>&1 && break
    sleep 1
  done
fi
mysqladmin ping --silent >/dev/null

mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$db\` DEFAULT CHARACTER SET utf8;
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$pass';
CREATE USER IF NOT EXISTS '$user'@'127.0.0.1' IDENTIFIED BY '$pass';
GRANT ALL ON \`$db\`.* TO '$user'@'localhost';
GRANT ALL ON \`$db\`.* TO '$user'@'127.0.0.1';
SQL
for f in $(ls src/main/resources/sql/*.sql 2>/dev/null | sort); do
  mysql -uroot --default-character-set=utf8 "$db" < "$f"
done
echo "database $db ready"
