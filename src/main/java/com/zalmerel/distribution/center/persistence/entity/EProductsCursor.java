/*
 * Writes an EProducts object into the ObjectBox store. If its product link to an EOrders object
 * points at one that has not been stored yet, that order is stored first through a temporary
 * cursor. The strings, the three counters, the combo flag and the price are then sent in one
 * collect313311 call, and productId together with the final id in a second call. The assigned id
 * goes back onto the entity, and the entity is linked to the store. This is the product side of
 * the EOrders_.products relation.
 */
package com.zalmerel.distribution.center.persistence.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * CURSOR for "EProducts". Implements basic ObjectBox database operations.
 */
public final class EProductsCursor extends io.objectbox.Cursor<EProducts> {
    // ID GETTER from EProducts_
    private final static EProducts_.EProductsIdGetter ID_GETTER = EProducts_.__ID_GETTER;

    // IDs of properties from EProducts_
    private final static int __ID_productId = EProducts_.productId.id;
    private final static int __ID_quantity = EProducts_.quantity.id;
    private final static int __ID_distributorId = EProducts_.distributorId.id;
    private final static int __ID_price = EProducts_.price.id;
    private final static int __ID_storeId = EProducts_.storeId.id;
    private final static int __ID_barCode = EProducts_.barCode.id;
    private final static int __ID_name = EProducts_.name.id;
    private final static int __ID_distributorName = EProducts_.distributorName.id;
    private final static int __ID_combo = EProducts_.combo.id;

    public EProductsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EProducts_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EProducts entity) {
        // Delegates to EProducts_.__ID_GETTER.
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(EProducts entity) {
        ToOne<EOrders> product = entity.product;
        // Stores the linked order only when the ToOne says its target needs a put; a null link or
        // one that already points at a stored order skips this.
        if (product != null && product.internalRequiresPutTarget()) {
            // Opened in this cursor's transaction; the finally block closes it whether or not the
            // put succeeds.
            Cursor targetCursor = getRelationTargetCursor(EOrders.class);
            try {
                product.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String barCode = entity.getBarCode();
        // A null string gets property id 0, so its slot is skipped.
        int __id4 = barCode != null ? __ID_barCode : 0;
        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        String distributorName = entity.getDistributorName();
        int __id7 = distributorName != null ? __ID_distributorName : 0;

        // combo goes into an int slot as 1 or 0, so true is stored as 1 and false as 0; price
        // fills the final double slot, and the unused int and float slots stay 0.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id4, barCode, __id5, name, __id7, distributorName, 0, null,
                __ID_quantity, entity.getQuantity(),
                __ID_distributorId, entity.getDistributorId(),
                __ID_storeId, entity.getStoreId(),
                __ID_combo, entity.getCombo() ? 1 : 0,
                0, 0, 0, 0,
                0, 0,
                __ID_price, entity.getPrice());

        // PUT_FLAG_COMPLETE ends the put and returns the id, which is new when entity.getId() is
        // 0. productId is written here; it is the property that EOrders_.products passes as the
        // link back to an order.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_productId, entity.getProductId(),
                0, 0,
                0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0,
                0, 0);
        // Keeps the entity's id in line with the stored row, so the next put updates that row
        // instead of inserting another.
        entity.setId(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(EProducts entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * EProducts_ exposes an instance of this factory through which the store creates one cursor
     * per transaction.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<EProducts> {
        @Override
        public io.objectbox.Cursor<EProducts> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EProductsCursor(tx, cursor, boxStore);
        }
    }
}
