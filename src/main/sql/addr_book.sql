CREATE TABLE addr_book (
  id int,
  first_name char(30),
  last_name char(30),
  title char(40),
  company char(40),
  e_mail char(40)
)\g

CREATE SEQUENCE ON addr_book\g
