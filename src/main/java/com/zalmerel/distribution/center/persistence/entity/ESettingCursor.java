/*
 * Writes ESetting objects. put sends page and the four margins to the native cursor in two collect
 * calls and stores the returned key on the object. ESetting has no relations, so unlike
 * ESessionCursor nothing is saved first and the entity is not given the store.
 */
package com.zalmerel.distribution.center.persistence.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ESettingCursor extends Cursor<ESetting> {
    private static final ESetting_.ESettingIdGetter ID_GETTER = ESetting_.__ID_GETTER;

    private final static int __ID_page = ESetting_.page.id;
    private final static int __ID_marginLeft = ESetting_.marginLeft.id;
    private final static int __ID_marginTop = ESetting_.marginTop.id;
    private final static int __ID_marginRight = ESetting_.marginRight.id;
    private final static int __ID_marginBottom = ESetting_.marginBottom.id;

    public ESettingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ESetting_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ESetting entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ESetting entity) {
        // The primitive fields are passed with their ids unconditionally. page fills a long slot,
        // three margins fill the three float slots, and the double slots stay empty.
        collect002033(cursor, 0, PUT_FLAG_FIRST,
                __ID_page, entity.getPage(), 0, 0,
                __ID_marginLeft, entity.getMarginLeft(), __ID_marginTop, entity.getMarginTop(),
                __ID_marginRight, entity.getMarginRight(), 0, 0, 0, 0,
                0, 0);
        // marginBottom does not fit the first call's three float slots, so this completing call
        // carries it. The call returns the key, which is newly assigned when getId() is 0.
        long insertedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, __ID_marginBottom, entity.getMarginBottom(), 0, 0);
        entity.setId(insertedId);
        return insertedId;
    }

    static final class Factory implements CursorFactory<ESetting> {
        @Override
        public Cursor<ESetting> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ESettingCursor(tx, cursor, boxStore);
        }
    }
}
