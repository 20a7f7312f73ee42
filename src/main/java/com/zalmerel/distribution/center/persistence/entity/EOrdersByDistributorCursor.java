/*
 * Writes EOrdersByDistributor objects into the ObjectBox store. The put method splits the entity's
 * properties across four collect calls on the native cursor: the first is flagged PUT_FLAG_FIRST,
 * and the last is flagged PUT_FLAG_COMPLETE and returns the stored ID. That ID is written back to
 * the entity, the entity is linked to the store, and its products list is applied. Property IDs
 * are read once from EOrdersByDistributor_, and the nested Factory lets the store build a cursor
 * for each transaction.
 */
package com.zalmerel.distribution.center.persistence.entity;

import com.zalmerel.distribution.center.common.SyncStatus;
import com.zalmerel.distribution.center.common.SyncStatusConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for "EOrdersByDistributor".
 */
public final class EOrdersByDistributorCursor extends Cursor<EOrdersByDistributor> {

    /**
     * Reached through EOrdersByDistributor_.__CURSOR_FACTORY, so the store can wrap a transaction
     * and its native cursor handle in this class.
     */
    static final class Factory implements CursorFactory<EOrdersByDistributor> {
        @Override
        public Cursor<EOrdersByDistributor> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EOrdersByDistributorCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Shared getter that getId uses to read an entity's ID.
     */
    private static final EOrdersByDistributor_.EOrdersByDistributorIdGetter ID_GETTER = EOrdersByDistributor_.__ID_GETTER;


    /**
     * Kept per cursor and used only in put, to turn a SyncStatus into the number that is stored.
     */
    private final SyncStatusConverter syncStatusConverter = new SyncStatusConverter();

    /**
     * Property IDs copied from the metadata class. In a collect call, an ID of 0 means the slot is
     * skipped, which is how null values and unused slots are left out.
     */
    private static final int __ID_orderId = EOrdersByDistributor_.orderId.id;
    private static final int __ID_dispatchID = EOrdersByDistributor_.dispatchID.id;
    private static final int __ID_dateDeliveryClient = EOrdersByDistributor_.dateDeliveryClient.id;
    private static final int __ID_dateDeliveryDistributor = EOrdersByDistributor_.dateDeliveryDistributor.id;
    private static final int __ID_datePlanDeliveryClient = EOrdersByDistributor_.datePlanDeliveryClient.id;
    private static final int __ID_centerDistributionID = EOrdersByDistributor_.centerDistributionID.id;
    private static final int __ID_centerDistributionName = EOrdersByDistributor_.centerDistributionName.id;
    private static final int __ID_distributorID = EOrdersByDistributor_.distributorID.id;
    private static final int __ID_distributorName = EOrdersByDistributor_.distributorName.id;
    private static final int __ID_sessionID = EOrdersByDistributor_.sessionID.id;
    private static final int __ID_province = EOrdersByDistributor_.province.id;
    private static final int __ID_municipality = EOrdersByDistributor_.municipality.id;
    private static final int __ID_syncStatus = EOrdersByDistributor_.syncStatus.id;

    public EOrdersByDistributorCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EOrdersByDistributor_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EOrdersByDistributor entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(EOrdersByDistributor entity) {
        String centerDistributionName = entity.getCenterDistributionName();
        // A null string gets ID 0, so nothing is stored for it. For example, with province null,
        // __id9 is 0 and the province slot is skipped.
        int __id7 = centerDistributionName != null ? __ID_centerDistributionName : 0;
        String distributorName = entity.getDistributorName();
        int __id8 = distributorName != null ? __ID_distributorName : 0;
        String province = entity.getProvince();
        int __id9 = province != null ? __ID_province : 0;
        String municipality = entity.getMunicipality();
        int __id10 = municipality != null ? __ID_municipality : 0;

        // Opens the put with the four string properties. The object ID passed here is 0; only the
        // final call carries the entity's real ID.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id7, centerDistributionName, __id8, distributorName, __id9, province, __id10, municipality);
        // Writes orderId, dispatchID and centerDistributionID. Every other slot is passed as 0 or
        // null, so it is skipped.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_orderId, entity.getOrderId(), __ID_dispatchID, entity.getDispatchID(), __ID_centerDistributionID, entity.getCenterDistributionID(),
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        SyncStatus syncStatus = entity.getSyncStatus();
        // When syncStatus is null, both the ID and the value are 0, and the converter is never
        // called.
        int __id13 = syncStatus != null ? __ID_syncStatus : 0;

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_distributorID, entity.getDistributorID(), __ID_sessionID, entity.getSessionID(), __id13, __id13 != 0 ? syncStatusConverter.convertToDatabaseValue(syncStatus) : 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        Date dateDeliveryClient = entity.getDateDeliveryClient();
        // Dates are stored as epoch milliseconds through getTime, and a null date gets ID 0. For
        // example, a date of 1000 ms stores the value 1000.
        int __id = dateDeliveryClient != null ? __ID_dateDeliveryClient : 0;
        Date dateDeliveryDistributor = entity.getDateDeliveryDistributor();
        int __id2 = dateDeliveryDistributor != null ? __ID_dateDeliveryDistributor : 0;
        Date datePlanDeliveryClient = entity.getDatePlanDeliveryClient();
        int __id3 = datePlanDeliveryClient != null ? __ID_datePlanDeliveryClient : 0;
        // Closes the put with the three dates and the entity's own ID, and returns the ID under
        // which the object was stored.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id, __id != 0 ? dateDeliveryClient.getTime() : 0, __id2, __id2 != 0 ? dateDeliveryDistributor.getTime() : 0, __id3, __id3 != 0 ? datePlanDeliveryClient.getTime() : 0,
                0, 0);
        // Writing the ID back makes later puts of the same object target the same record.
        entity.setId(__assignedId);
        // Gives the entity the store reference it needs to resolve its relations.
        attachEntity(entity);
        // Runs after the ID is known, because the products relation entries refer to this order's
        // ID.
        checkApplyToManyToDb(entity.products, EProductByDistributor.class);
        return __assignedId;
    }
    /**
     * boxStoreForEntities comes from the Cursor base class.
     */
    private void attachEntity(EOrdersByDistributor entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
