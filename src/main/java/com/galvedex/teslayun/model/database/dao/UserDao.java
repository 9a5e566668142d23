/*
 * Maps User objects to the twenty-column USER table through greenDAO's AbstractDao, keyed by the
 * nullable Long id stored in _id. Property ordinal n is column n in createTable, bind position n +
 * 1 in both bindValues overloads, and cursor column offset + n in readEntity, so DeptId (ordinal
 * 5) binds at position 6 and is read from offset + 5; any column change must be made in all of
 * these places at once. The base class binds values on insert and update, then calls
 * updateKeyAfterInsert to store the generated row id, and uses readKey and readEntity when loading
 * rows. authorityId is the one field that cannot be null: it is mapped as a primitive long and its
 * column is declared NOT NULL.
 */
package com.galvedex.teslayun.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galvedex.teslayun.model.database.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property (fourth argument true); the ordinals below
         * run from 0 to 19 without gaps, matching the column order in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserAccount = new Property(1, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property UserToken = new Property(4, String.class, "userToken", false, "USER_TOKEN");
        public final static Property DeptId = new Property(5, Long.class, "deptId", false, "DEPT_ID");
        /**
         * The only property typed long.class rather than a wrapper, which is why bindValues binds
         * it unconditionally and readEntity reads it without an isNull check.
         */
        public final static Property AuthorityId = new Property(6, long.class, "authorityId", false, "AUTHORITY_ID");
        public final static Property AuthorityName = new Property(7, String.class, "authorityName", false, "AUTHORITY_NAME");
        public final static Property RoleType = new Property(8, String.class, "roleType", false, "ROLE_TYPE");
        public final static Property DomainName = new Property(9, String.class, "domainName", false, "DOMAIN_NAME");
        public final static Property LangName = new Property(10, String.class, "langName", false, "LANG_NAME");
        public final static Property StyleCode = new Property(11, String.class, "styleCode", false, "STYLE_CODE");
        public final static Property PictureUrl = new Property(12, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property FaceUrl = new Property(13, String.class, "faceUrl", false, "FACE_URL");
        /**
         * Integer property stored in an INTEGER column: written with bindLong and read back with
         * getInt.
         */
        public final static Property FaceCount = new Property(14, Integer.class, "faceCount", false, "FACE_COUNT");
        public final static Property FuncUrl = new Property(15, String.class, "funcUrl", false, "FUNC_URL");
        public final static Property MsgType = new Property(16, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgMusic = new Property(17, String.class, "msgMusic", false, "MSG_MUSIC");
        public final static Property NetworkServiceUrl = new Property(18, String.class, "networkServiceUrl", false, "NETWORK_SERVICE_URL");
        public final static Property NetworkServiceName = new Property(19, String.class, "networkServiceName", false, "NETWORK_SERVICE_NAME");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTHORITY_ID is the only NOT NULL column, so an insert must carry authorityId. _id as
        // INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with a NULL id gets a
        // generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ACCOUNT\" TEXT," + // 1: userAccount
                "\"NAME\" TEXT," + // 2: name
                "\"PASSWORD\" TEXT," + // 3: password
                "\"USER_TOKEN\" TEXT," + // 4: userToken
                "\"DEPT_ID\" INTEGER," + // 5: deptId
                "\"AUTHORITY_ID\" INTEGER NOT NULL ," + // 6: authorityId
                "\"AUTHORITY_NAME\" TEXT," + // 7: authorityName
                "\"ROLE_TYPE\" TEXT," + // 8: roleType
                "\"DOMAIN_NAME\" TEXT," + // 9: domainName
                "\"LANG_NAME\" TEXT," + // 10: langName
                "\"STYLE_CODE\" TEXT," + // 11: styleCode
                "\"PICTURE_URL\" TEXT," + // 12: pictureUrl
                "\"FACE_URL\" TEXT," + // 13: faceUrl
                "\"FACE_COUNT\" INTEGER," + // 14: faceCount
                "\"FUNC_URL\" TEXT," + // 15: funcUrl
                "\"MSG_TYPE\" TEXT," + // 16: msgType
                "\"MSG_MUSIC\" TEXT," + // 17: msgMusic
                "\"NETWORK_SERVICE_URL\" TEXT," + // 18: networkServiceUrl
                "\"NETWORK_SERVICE_NAME\" TEXT);"); // 19: networkServiceName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the statement when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // The statement can be reused across entities, and a null field is simply not bound below;
        // without this reset that position would carry the previous User's value instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL so SQLite assigns the row id; a set id makes
        // insertOrReplace target that row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(5, userToken);
        }
 
        // deptId (ordinal 5) goes to position 6; every bind position here is the property ordinal
        // plus one because SQLite parameters count from 1.
        Long deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindLong(6, deptId);
        }
 
        // No null check: authorityId is mapped as a primitive long and the column is NOT NULL, so
        // position 7 is always bound.
        stmt.bindLong(7, entity.getAuthorityId());
 
        String authorityName = entity.getAuthorityName();
        if (authorityName != null) {
            stmt.bindString(8, authorityName);
        }
 
        String roleType = entity.getRoleType();
        if (roleType != null) {
            stmt.bindString(9, roleType);
        }
 
        String domainName = entity.getDomainName();
        if (domainName != null) {
            stmt.bindString(10, domainName);
        }
 
        String langName = entity.getLangName();
        if (langName != null) {
            stmt.bindString(11, langName);
        }
 
        String styleCode = entity.getStyleCode();
        if (styleCode != null) {
            stmt.bindString(12, styleCode);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(13, pictureUrl);
        }
 
        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(14, faceUrl);
        }
 
        // faceCount is an Integer widened to long for bindLong; a null value leaves position 15
        // NULL.
        Integer faceCount = entity.getFaceCount();
        if (faceCount != null) {
            stmt.bindLong(15, faceCount);
        }
 
        String funcUrl = entity.getFuncUrl();
        if (funcUrl != null) {
            stmt.bindString(16, funcUrl);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(17, msgType);
        }
 
        String msgMusic = entity.getMsgMusic();
        if (msgMusic != null) {
            stmt.bindString(18, msgMusic);
        }
 
        String networkServiceUrl = entity.getNetworkServiceUrl();
        if (networkServiceUrl != null) {
            stmt.bindString(19, networkServiceUrl);
        }
 
        // The last property, ordinal 19, binds at position 20; a new property would follow at
        // position 21 here and in the SQLiteStatement overload.
        String networkServiceName = entity.getNetworkServiceName();
        if (networkServiceName != null) {
            stmt.bindString(20, networkServiceName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same binding sequence as the DatabaseStatement overload but on Android's
        // SQLiteStatement; both overloads must stay identical, positions included.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(2, userAccount);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }
 
        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(5, userToken);
        }
 
        Long deptId = entity.getDeptId();
        if (deptId != null) {
            stmt.bindLong(6, deptId);
        }
 
        // Bound without a null check, as in the other overload, since authorityId cannot be null.
        stmt.bindLong(7, entity.getAuthorityId());
 
        String authorityName = entity.getAuthorityName();
        if (authorityName != null) {
            stmt.bindString(8, authorityName);
        }
 
        String roleType = entity.getRoleType();
        if (roleType != null) {
            stmt.bindString(9, roleType);
        }
 
        String domainName = entity.getDomainName();
        if (domainName != null) {
            stmt.bindString(10, domainName);
        }
 
        String langName = entity.getLangName();
        if (langName != null) {
            stmt.bindString(11, langName);
        }
 
        String styleCode = entity.getStyleCode();
        if (styleCode != null) {
            stmt.bindString(12, styleCode);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(13, pictureUrl);
        }
 
        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(14, faceUrl);
        }
 
        Integer faceCount = entity.getFaceCount();
        if (faceCount != null) {
            stmt.bindLong(15, faceCount);
        }
 
        String funcUrl = entity.getFuncUrl();
        if (funcUrl != null) {
            stmt.bindString(16, funcUrl);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(17, msgType);
        }
 
        String msgMusic = entity.getMsgMusic();
        if (msgMusic != null) {
            stmt.bindString(18, msgMusic);
        }
 
        String networkServiceUrl = entity.getNetworkServiceUrl();
        if (networkServiceUrl != null) {
            stmt.bindString(19, networkServiceUrl);
        }
 
        String networkServiceName = entity.getNetworkServiceName();
        if (networkServiceName != null) {
            stmt.bindString(20, networkServiceName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the ordinals, so a
        // misordered list would silently swap same-typed fields such as name and password. offset
        // lets the row hold other columns first: with offset 3, userAccount is read from column 4.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userToken
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // deptId
            cursor.getLong(offset + 6), // authorityId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // authorityName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // roleType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // domainName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // langName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // styleCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pictureUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // faceUrl
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // faceCount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // funcUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // msgType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // msgMusic
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // networkServiceUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // networkServiceName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User in place, using the same positions as the
        // constructor call above; NULL columns set fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeptId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // Read with no isNull check, since the column is declared NOT NULL and the field is a
        // primitive long.
        entity.setAuthorityId(cursor.getLong(offset + 6));
        entity.setAuthorityName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoleType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDomainName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLangName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStyleCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPictureUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFaceUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // getInt reads the INTEGER column back into the Integer field; a NULL column gives null
        // instead.
        entity.setFaceCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setFuncUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMsgType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMsgMusic(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNetworkServiceUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNetworkServiceName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the row id SQLite returned for the insert; storing it lets later update and
        // delete calls address this row. Example: a User saved with id null that lands in row 12
        // has id 12 afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // Null-tolerant: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Expects a non-null entity; returns true once id is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because User has setters, which updateKeyAfterInsert and the in-place
        // readEntity write through.
        return true;
    }
    
}
