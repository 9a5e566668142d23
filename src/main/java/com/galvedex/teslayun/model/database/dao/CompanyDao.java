/*
 * Maps Company objects to rows of the SQLite table COMPANY through greenDAO's AbstractDao, keyed
 * by a nullable Long kept in the "_id" column. Four places must agree on column order: the
 * ordinals in Properties, the column list in createTable, the bind positions in both bindValues
 * overloads, and the cursor offsets in readEntity. A field with ordinal n is bound as parameter
 * n+1 and read from cursor column offset+n. Writes go from an entity through bindValues into a
 * statement, and reads go from a cursor through readKey or readEntity into an entity. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity, so it can later be
 * found by getKey and hasKey.
 */
package com.galvedex.teslayun.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvedex.teslayun.model.database.bean.Company;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMPANY".
 */
public class CompanyDao extends AbstractDao<Company, Long> {

    /**
     * Must match the quoted table name written into the SQL by createTable and dropTable, so a
     * rename has to touch all three places.
     */
    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, the Java type, the entity field name, whether it
         * is the primary key, and the column name. The ordinal must equal the column's position in
         * createTable and its cursor offset in readEntity. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LogUrl = new Property(1, String.class, "logUrl", false, "LOG_URL");
        public final static Property DomainName = new Property(2, String.class, "domainName", false, "DOMAIN_NAME");
        public final static Property WeSiteUrl = new Property(3, String.class, "weSiteUrl", false, "WE_SITE_URL");
        public final static Property RoleType = new Property(4, String.class, "roleType", false, "ROLE_TYPE");
        public final static Property CompanyName = new Property(5, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyNameEn = new Property(6, String.class, "companyNameEn", false, "COMPANY_NAME_EN");
        public final static Property CompanyNameTw = new Property(7, String.class, "companyNameTw", false, "COMPANY_NAME_TW");
        public final static Property CloudName = new Property(8, String.class, "cloudName", false, "CLOUD_NAME");
        public final static Property CloudNameEn = new Property(9, String.class, "cloudNameEn", false, "CLOUD_NAME_EN");
        public final static Property CloudNameTw = new Property(10, String.class, "cloudNameTw", false, "CLOUD_NAME_TW");
        public final static Property ShortName = new Property(11, String.class, "shortName", false, "SHORT_NAME");
        public final static Property ShortNameEn = new Property(12, String.class, "shortNameEn", false, "SHORT_NAME_EN");
        public final static Property ShortNameTw = new Property(13, String.class, "shortNameTw", false, "SHORT_NAME_TW");
        public final static Property LangName = new Property(14, String.class, "langName", false, "LANG_NAME");
        public final static Property InviteCode = new Property(15, String.class, "inviteCode", false, "INVITE_CODE");
        public final static Property UserName = new Property(16, String.class, "userName", false, "USER_NAME");
        public final static Property UserPhone = new Property(17, String.class, "userPhone", false, "USER_PHONE");
        public final static Property UserEmail = new Property(18, String.class, "userEmail", false, "USER_EMAIL");
        public final static Property QrcodeUrl = new Property(19, String.class, "qrcodeUrl", false, "QRCODE_URL");
        /**
         * HostCount, UnitCount and UserCount are typed String and stored as TEXT, so a query that
         * orders or compares by them does so as text, where "10" sorts before "9".
         */
        public final static Property HostCount = new Property(20, String.class, "hostCount", false, "HOST_COUNT");
        public final static Property UnitCount = new Property(21, String.class, "unitCount", false, "UNIT_COUNT");
        public final static Property UserCount = new Property(22, String.class, "userCount", false, "USER_COUNT");
        public final static Property AuthorityName = new Property(23, String.class, "authorityName", false, "AUTHORITY_NAME");
        /**
         * AuthorityId is the only primitive long.class property, unlike Id and UserId which are
         * Long. It can therefore never hold null, which matches the NOT NULL constraint on
         * AUTHORITY_ID.
         */
        public final static Property AuthorityId = new Property(24, long.class, "authorityId", false, "AUTHORITY_ID");
        public final static Property ServerType = new Property(25, String.class, "serverType", false, "SERVER_TYPE");
        public final static Property DefaultType = new Property(26, String.class, "defaultType", false, "DEFAULT_TYPE");
        public final static Property DevContro = new Property(27, String.class, "devContro", false, "DEV_CONTRO");
        /**
         * Unlike AuthorityId, UserId is a boxed Long in a plain INTEGER column, so it may be null
         * and is null-checked on both write and read.
         */
        public final static Property UserId = new Property(28, Long.class, "userId", false, "USER_ID");
        public final static Property UserApprove = new Property(29, String.class, "userApprove", false, "USER_APPROVE");
    }


    /**
     * The DaoConfig carries the table's column metadata. This constructor leaves the DAO outside
     * any DaoSession.
     */
    public CompanyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession, which gives it that session's identity scope.
     */
    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, calling this on a database that already has the table does nothing.
        // Without it, an existing COMPANY table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY becomes an alias for SQLite's rowid, so an insert that leaves
        // _id NULL gets a fresh row id. AUTHORITY_ID is the only column declared NOT NULL. Every
        // other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOG_URL\" TEXT," + // 1: logUrl
                "\"DOMAIN_NAME\" TEXT," + // 2: domainName
                "\"WE_SITE_URL\" TEXT," + // 3: weSiteUrl
                "\"ROLE_TYPE\" TEXT," + // 4: roleType
                "\"COMPANY_NAME\" TEXT," + // 5: companyName
                "\"COMPANY_NAME_EN\" TEXT," + // 6: companyNameEn
                "\"COMPANY_NAME_TW\" TEXT," + // 7: companyNameTw
                "\"CLOUD_NAME\" TEXT," + // 8: cloudName
                "\"CLOUD_NAME_EN\" TEXT," + // 9: cloudNameEn
                "\"CLOUD_NAME_TW\" TEXT," + // 10: cloudNameTw
                "\"SHORT_NAME\" TEXT," + // 11: shortName
                "\"SHORT_NAME_EN\" TEXT," + // 12: shortNameEn
                "\"SHORT_NAME_TW\" TEXT," + // 13: shortNameTw
                "\"LANG_NAME\" TEXT," + // 14: langName
                "\"INVITE_CODE\" TEXT," + // 15: inviteCode
                "\"USER_NAME\" TEXT," + // 16: userName
                "\"USER_PHONE\" TEXT," + // 17: userPhone
                "\"USER_EMAIL\" TEXT," + // 18: userEmail
                "\"QRCODE_URL\" TEXT," + // 19: qrcodeUrl
                "\"HOST_COUNT\" TEXT," + // 20: hostCount
                "\"UNIT_COUNT\" TEXT," + // 21: unitCount
                "\"USER_COUNT\" TEXT," + // 22: userCount
                "\"AUTHORITY_NAME\" TEXT," + // 23: authorityName
                "\"AUTHORITY_ID\" INTEGER NOT NULL ," + // 24: authorityId
                "\"SERVER_TYPE\" TEXT," + // 25: serverType
                "\"DEFAULT_TYPE\" TEXT," + // 26: defaultType
                "\"DEV_CONTRO\" TEXT," + // 27: devContro
                "\"USER_ID\" INTEGER," + // 28: userId
                "\"USER_APPROVE\" TEXT);"); // 29: userApprove
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Company entity) {
        // Bound values stay on a statement until they are cleared, and every null field below is
        // skipped rather than bound. Clearing first resets all 30 parameters to NULL, so a reused
        // statement cannot carry a value left over from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite assigns a new rowid on insert.
            // updateKeyAfterInsert then writes that rowid back.
            stmt.bindLong(1, id);
        }
 
        String logUrl = entity.getLogUrl();
        if (logUrl != null) {
            // SQLite parameters count from 1, so each position is the property ordinal plus one.
            // For example, LogUrl has ordinal 1 and is bound as parameter 2.
            stmt.bindString(2, logUrl);
        }
 
        String domainName = entity.getDomainName();
        if (domainName != null) {
            stmt.bindString(3, domainName);
        }
 
        String weSiteUrl = entity.getWeSiteUrl();
        if (weSiteUrl != null) {
            stmt.bindString(4, weSiteUrl);
        }
 
        String roleType = entity.getRoleType();
        if (roleType != null) {
            stmt.bindString(5, roleType);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
 
        String companyNameEn = entity.getCompanyNameEn();
        if (companyNameEn != null) {
            stmt.bindString(7, companyNameEn);
        }
 
        String companyNameTw = entity.getCompanyNameTw();
        if (companyNameTw != null) {
            stmt.bindString(8, companyNameTw);
        }
 
        String cloudName = entity.getCloudName();
        if (cloudName != null) {
            stmt.bindString(9, cloudName);
        }
 
        String cloudNameEn = entity.getCloudNameEn();
        if (cloudNameEn != null) {
            stmt.bindString(10, cloudNameEn);
        }
 
        String cloudNameTw = entity.getCloudNameTw();
        if (cloudNameTw != null) {
            stmt.bindString(11, cloudNameTw);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(12, shortName);
        }
 
        String shortNameEn = entity.getShortNameEn();
        if (shortNameEn != null) {
            stmt.bindString(13, shortNameEn);
        }
 
        String shortNameTw = entity.getShortNameTw();
        if (shortNameTw != null) {
            stmt.bindString(14, shortNameTw);
        }
 
        String langName = entity.getLangName();
        if (langName != null) {
            stmt.bindString(15, langName);
        }
 
        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(16, inviteCode);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(17, userName);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(18, userPhone);
        }
 
        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(19, userEmail);
        }
 
        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(20, qrcodeUrl);
        }
 
        String hostCount = entity.getHostCount();
        if (hostCount != null) {
            // The count fields are bound with bindString because their properties are String, even
            // though their names suggest numbers.
            stmt.bindString(21, hostCount);
        }
 
        String unitCount = entity.getUnitCount();
        if (unitCount != null) {
            stmt.bindString(22, unitCount);
        }
 
        String userCount = entity.getUserCount();
        if (userCount != null) {
            stmt.bindString(23, userCount);
        }
 
        String authorityName = entity.getAuthorityName();
        if (authorityName != null) {
            stmt.bindString(24, authorityName);
        }
        // AuthorityId is bound without a null check because getAuthorityId returns a primitive
        // long. So parameter 25 always gets a value, which the NOT NULL column requires.
        stmt.bindLong(25, entity.getAuthorityId());
 
        String serverType = entity.getServerType();
        if (serverType != null) {
            stmt.bindString(26, serverType);
        }
 
        String defaultType = entity.getDefaultType();
        if (defaultType != null) {
            stmt.bindString(27, defaultType);
        }
 
        String devContro = entity.getDevContro();
        if (devContro != null) {
            stmt.bindString(28, devContro);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // UserId has ordinal 28 and is bound as parameter 29. A null UserId leaves parameter
            // 29 NULL.
            stmt.bindLong(29, userId);
        }
 
        String userApprove = entity.getUserApprove();
        if (userApprove != null) {
            // Parameter 30 is the last of the 30 columns, one per Properties entry with ordinals 0
            // to 29.
            stmt.bindString(30, userApprove);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Company entity) {
        // Does the same job as the DatabaseStatement overload above, but for a raw Android
        // SQLiteStatement. Both must keep identical positions and null handling, or rows written
        // through the two paths will differ.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String logUrl = entity.getLogUrl();
        if (logUrl != null) {
            stmt.bindString(2, logUrl);
        }
 
        String domainName = entity.getDomainName();
        if (domainName != null) {
            stmt.bindString(3, domainName);
        }
 
        String weSiteUrl = entity.getWeSiteUrl();
        if (weSiteUrl != null) {
            stmt.bindString(4, weSiteUrl);
        }
 
        String roleType = entity.getRoleType();
        if (roleType != null) {
            stmt.bindString(5, roleType);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }
 
        String companyNameEn = entity.getCompanyNameEn();
        if (companyNameEn != null) {
            stmt.bindString(7, companyNameEn);
        }
 
        String companyNameTw = entity.getCompanyNameTw();
        if (companyNameTw != null) {
            stmt.bindString(8, companyNameTw);
        }
 
        String cloudName = entity.getCloudName();
        if (cloudName != null) {
            stmt.bindString(9, cloudName);
        }
 
        String cloudNameEn = entity.getCloudNameEn();
        if (cloudNameEn != null) {
            stmt.bindString(10, cloudNameEn);
        }
 
        String cloudNameTw = entity.getCloudNameTw();
        if (cloudNameTw != null) {
            stmt.bindString(11, cloudNameTw);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(12, shortName);
        }
 
        String shortNameEn = entity.getShortNameEn();
        if (shortNameEn != null) {
            stmt.bindString(13, shortNameEn);
        }
 
        String shortNameTw = entity.getShortNameTw();
        if (shortNameTw != null) {
            stmt.bindString(14, shortNameTw);
        }
 
        String langName = entity.getLangName();
        if (langName != null) {
            stmt.bindString(15, langName);
        }
 
        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(16, inviteCode);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(17, userName);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(18, userPhone);
        }
 
        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(19, userEmail);
        }
 
        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(20, qrcodeUrl);
        }
 
        String hostCount = entity.getHostCount();
        if (hostCount != null) {
            stmt.bindString(21, hostCount);
        }
 
        String unitCount = entity.getUnitCount();
        if (unitCount != null) {
            stmt.bindString(22, unitCount);
        }
 
        String userCount = entity.getUserCount();
        if (userCount != null) {
            stmt.bindString(23, userCount);
        }
 
        String authorityName = entity.getAuthorityName();
        if (authorityName != null) {
            stmt.bindString(24, authorityName);
        }
        // Like the other overload, this binds AuthorityId unconditionally to satisfy the NOT NULL
        // column.
        stmt.bindLong(25, entity.getAuthorityId());
 
        String serverType = entity.getServerType();
        if (serverType != null) {
            stmt.bindString(26, serverType);
        }
 
        String defaultType = entity.getDefaultType();
        if (defaultType != null) {
            stmt.bindString(27, defaultType);
        }
 
        String devContro = entity.getDevContro();
        if (devContro != null) {
            stmt.bindString(28, devContro);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(29, userId);
        }
 
        String userApprove = entity.getUserApprove();
        if (userApprove != null) {
            // The last binding in this overload also sits at position 30, matching the
            // DatabaseStatement version.
            stmt.bindString(30, userApprove);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns, at cursor column offset+0, because
        // Id has ordinal 0. The offset lets this entity's columns start partway through a wider
        // cursor row. The isNull check turns an SQL NULL into a null key instead of whatever
        // getLong yields for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Company readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the Company constructor's
        // parameter order, which follows the property ordinals. Every nullable column is checked
        // with isNull so that NULL becomes Java null. AUTHORITY_ID is read with a plain getLong
        // because the column is NOT NULL. For example, with offset 3, companyName (ordinal 5) is
        // read from cursor column 8.
        Company entity = new Company( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // logUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // domainName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // weSiteUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roleType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // companyNameEn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // companyNameTw
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cloudName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cloudNameEn
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cloudNameTw
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shortName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // shortNameEn
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shortNameTw
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // langName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // inviteCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userPhone
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userEmail
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // qrcodeUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // hostCount
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // unitCount
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // userCount
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // authorityName
            cursor.getLong(offset + 24), // authorityId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // serverType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // defaultType
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // devContro
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // userId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // userApprove
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        // Refills an existing entity in place rather than building a new one. Every setter is
        // called, including with null for NULL columns, so no field keeps a stale value after a
        // reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDomainName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeSiteUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRoleType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyNameEn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanyNameTw(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCloudName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCloudNameEn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCloudNameTw(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShortName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShortNameEn(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShortNameTw(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLangName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInviteCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserPhone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserEmail(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setQrcodeUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHostCount(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUnitCount(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUserCount(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAuthorityName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // AUTHORITY_ID is read without isNull because the NOT NULL column guarantees a value for
        // the primitive setter.
        entity.setAuthorityId(cursor.getLong(offset + 24));
        entity.setServerType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDefaultType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDevContro(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // USER_ID is nullable, so it keeps the isNull check and is passed to setUserId as a boxed
        // Long or null.
        entity.setUserId(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setUserApprove(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Company entity, long rowId) {
        // For an insert, rowId is the new row's id. Because _id is the rowid alias, it is also the
        // new _id. Writing it into the entity lets later update and delete calls find the row, and
        // the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Company entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Company entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException. An entity whose id is still null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao's update operations to be used on Company rows.
        return true;
    }
    
}
