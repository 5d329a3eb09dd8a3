/*
 * checkMigrateFeatures delegates straight to SignRecordMigration.migrateSignRecords on every call
 * and returns its boolean unchanged.
 */
package com.huawei.mirror.terms.compatible.impl.service;

import com.huawei.mirror.terms.compatible.api.ITermsCompatibleService;

import unnamed.SignRecordMigration;

/**
 * Answers the terms migration check from the old sign-record store.
 */
public class TermsCompatibleService implements ITermsCompatibleService {
    @Override
    public boolean checkMigrateFeatures() {
        return SignRecordMigration.migrateSignRecords();
    }
}
