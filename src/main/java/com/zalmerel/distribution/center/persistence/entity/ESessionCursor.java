/*
 * Writes ESession objects into the store. put first saves a pending setting target through an
 * ESetting cursor. It then streams the fields to the native cursor in three collect calls and
 * writes the assigned key back onto the object. Field ids are cached from ESession_, so the calls
 * address properties by model id rather than by order. ESession_ registers this class's Factory,
 * so every ESession cursor is an ESessionCursor.
 */
package com.zalmerel.distribution.center.persistence.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class ESessionCursor extends Cursor<ESession> {
    private static final ESession_.ESessionIdGetter ID_GETTER = ESession_.__ID_GETTER;

    /**
     * These are model property ids, read once from ESession_. For example, name uses id 7 although
     * it is the third property.
     */
    private final static int __ID_username = ESession_.username.id;
    private final static int __ID_name = ESession_.name.id;
    private final static int __ID_distributionCenterName = ESession_.distributionCenterName.id;
    private final static int __ID_userId = ESession_.userId.id;
    private final static int __ID_token = ESession_.token.id;
    private final static int __ID_expired = ESession_.expired.id;
    private final static int __ID_active = ESession_.active.id;
    private final static int __ID_lastSync = ESession_.lastSync.id;
    private final static int __ID_settingId = ESession_.settingId.id;

    public ESessionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ESession_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ESession entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ESession entity) {
        ToOne<ESetting> setting = entity.setting;
        // Saving an unsaved target first gives it a key, so entity.getSettingId() read below
        // carries that key instead of 0.
        if (setting != null && setting.internalRequiresPutTarget()) {
            Cursor<ESetting> targetCursor = getRelationTargetCursor(ESetting.class);
            try {
                setting.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally, so the relation cursor is released even when the target put
                // throws.
                targetCursor.close();
            }
        }
        String username = entity.getUsername();
        // An id of 0 makes the collect call skip the slot, so a null string is left unwritten.
        int __id1 = username != null ? __ID_username : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String distributionCenterName = entity.getDistributionCenterName();
        int __id3 = distributionCenterName != null ? __ID_distributionCenterName : 0;
        String token = entity.getToken();
        int __id4 = token != null ? __ID_token : 0;

        // PUT_FLAG_FIRST opens the put with the four strings. Only the completing call passes the
        // real key.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, username, __id2, name, __id3, distributionCenterName, __id4, token);
        // The slots are grouped by type. The three string slots and the byte array slot are unused
        // here. Next come three longs, then active as the int 1 or 0. The remaining int, float and
        // double slots are empty.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_userId, entity.getUserId(), __ID_expired, entity.getExpired(), __ID_settingId, entity.getSettingId(), __ID_active, entity.getActive() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0);

        Date lastSync = entity.getLastSync();
        int __id = lastSync != null ? __ID_lastSync : 0;
        // PUT_FLAG_COMPLETE finishes the object and returns its key; a getId() of 0 means a new
        // key is assigned. lastSync is stored as epoch milliseconds, so a Date of 1000 ms writes
        // 1000, and a null Date skips the slot.
        long insertedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id, __id != 0 ? lastSync.getTime() : 0, 0, 0,
                0, 0,
                0, 0);
        entity.setId(insertedId);
        // Gives the entity the store, so its relations can reach the store after the put.
        attachEntity(entity);
        return insertedId;
    }

    private void attachEntity(ESession entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<ESession> {
        @Override
        public Cursor<ESession> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ESessionCursor(tx, cursor, boxStore);
        }
    }
}
