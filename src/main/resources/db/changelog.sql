--liquibase formatted sql

--changeset billing:1
create sequence hibernate_sequence start with 1000;
create table accounttype (id bigint primary key, name varchar(64) not null unique);
create table channel (id bigint primary key, name varchar(255));
create table tenant (id bigint primary key, uuid varchar(64) not null unique, accounttype_id bigint references accounttype,
    sourcechannel_id bigint references channel, owner_id bigint);
create table users (id bigint primary key, tenant_id bigint references tenant);
alter table tenant add foreign key (owner_id) references users;
create table tenanthandle (id bigint primary key, tenantuuid varchar(64) not null, serviceid varchar(64) not null,
    handle varchar(255), unique (tenantuuid, serviceid));
insert into accounttype (id, name) values (1, 'ON_DEMAND_POSTPAID');

--changeset billing:2
create table configuration (name varchar(255) primary key, setting_value varchar(4000));
create table phoneverificationaudit (id bigint primary key, countrycode varchar(8), phonenumber varchar(32),
    phonetype varchar(16));
insert into configuration (name, setting_value) values ('integration.phoneverification.telesign.allowedphonetypes', '300,301');
