/*
 * Writes an EProductByDistributor object into the ObjectBox store. If its product link points at
 * an object that has not been stored yet, put() stores that EOrdersByDistributor first through a
 * temporary cursor. It then sends the three strings and three counters in one collect313311 call,
 * and productId together with the final id in a second call. Last, it stores the assigned id on
 * the entity and links the entity to the store. The property ids come from EProductByDistributor_,
 * and Factory is how the store builds this cursor.
 */
package com.zalmerel.distribution.center.persistence.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * CURSOR for "EProductByDistributor". Implements basic ObjectBox database operations.
 */
public final class EProductByDistributorCursor extends io.objectbox.Cursor<EProductByDistributor> {
    // ID GETTER from EProductByDistributor_
    private final static EProductByDistributor_.EProductByDistributorIdGetter ID_GETTER = EProductByDistributor_.__ID_GETTER;

    // IDs of properties from EProductByDistributor_
    private final static int __ID_productId = EProductByDistributor_.productId.id;
    private final static int __ID_quantity = EProductByDistributor_.quantity.id;
    private final static int __ID_providerId = EProductByDistributor_.providerId.id;
    private final static int __ID_storeId = EProductByDistributor_.storeId.id;
    private final static int __ID_name = EProductByDistributor_.name.id;
    private final static int __ID_barCode = EProductByDistributor_.barCode.id;
    private final static int __ID_providerName = EProductByDistributor_.providerName.id;

    public EProductByDistributorCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EProductByDistributor_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EProductByDistributor entity) {
        // Delegates to EProductByDistributor_.__ID_GETTER.
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(EProductByDistributor entity) {
        ToOne<EOrdersByDistributor> product = entity.product;
        // Only a ToOne that reports a target needing a put gets stored here; a null link or one
        // that already points at a stored object skips this block.
        if (product != null && product.internalRequiresPutTarget()) {
            // The target cursor is opened in the same transaction just for this put, and the
            // finally block closes it even when the put throws.
            Cursor targetCursor = getRelationTargetCursor(EOrdersByDistributor.class);
            try {
                // Runs before any property is collected, so the linked order is stored before this
                // row is written.
                product.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // A null string gets property id 0, and its slot is left empty in the store.
        int __id3 = name != null ? __ID_name : 0;
        String barCode = entity.getBarCode();
        int __id4 = barCode != null ? __ID_barCode : 0;
        String providerName = entity.getProviderName();
        int __id5 = providerName != null ? __ID_providerName : 0;

        // Opens the put: three strings, an empty fourth nullable slot, then quantity, providerId
        // and storeId as longs, with the int, float and double slots unused.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id3, name, __id4, barCode, __id5, providerName, 0, null,
                __ID_quantity, entity.getQuantity(),
                __ID_providerId, entity.getProviderId(),
                __ID_storeId, entity.getStoreId(),
                0, 0, 0, 0, 0, 0,
                0, 0,
                0, 0);

        // Closes the put with PUT_FLAG_COMPLETE: it writes productId, the property
        // EProductByDistributor_.product uses as its target id, and returns the id, which is newly
        // assigned when entity.getId() is 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_productId, entity.getProductId(),
                0, 0,
                0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0,
                0, 0);
        // Writes the id back so that the next put of this object updates the same row.
        entity.setId(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(EProductByDistributor entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * EProductByDistributor_.__CURSOR_FACTORY holds one instance of this factory, used for every
     * transaction.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<EProductByDistributor> {
        @Override
        public io.objectbox.Cursor<EProductByDistributor> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EProductByDistributorCursor(tx, cursor, boxStore);
        }
    }
}
