--liquibase formatted sql

--changeset billing:test-1
insert into tenant (id, uuid, accounttype_id) values (2, 'tenant-2', 1);
insert into tenanthandle (id, tenantuuid, serviceid, handle) values (2, 'tenant-2', '2', 'account-2');
