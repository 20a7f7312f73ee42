/*
 * Writes an EOrders object into the ObjectBox store as a chain of native collect calls inside one
 * transaction cursor. The property ids it sends are read once from EOrders_ when the class loads.
 * put() runs the chain in a fixed order: four strings, then the longs and the double, then the
 * remaining longs (including the converted sync status), then the three dates. It then stores the
 * assigned id back on the entity, links the entity to the store and applies the products list.
 * Factory lets EOrders_ hand the store a way to build this cursor for a given transaction.
 */
package com.zalmerel.distribution.center.persistence.entity;

import com.zalmerel.distribution.center.common.SyncStatus;
import com.zalmerel.distribution.center.common.SyncStatusConverter;

import io.objectbox.BoxStore;
import io.objectbox.Transaction;

import java.util.Date;

/**
 * CURSOR for "EOrders". Implements basic ObjectBox database operations.
 */
public final class EOrdersCursor extends io.objectbox.Cursor<EOrders> {
    // ID GETTER from EOrders_
    private final static EOrders_.EOrdersIdGetter ID_GETTER = EOrders_.__ID_GETTER;

    // IDs of properties from EOrders_
    private final static int __ID_orderId = EOrders_.orderId.id;
    private final static int __ID_providerId = EOrders_.providerId.id;
    private final static int __ID_dispatchId = EOrders_.dispatchId.id;
    private final static int __ID_totalImport = EOrders_.totalImport.id;
    private final static int __ID_statusId = EOrders_.statusId.id;
    private final static int __ID_distributionCenterId = EOrders_.distributionCenterId.id;
    private final static int __ID_syncStatus = EOrders_.syncStatus.id;
    private final static int __ID_statusMessage = EOrders_.statusMessage.id;
    private final static int __ID_deliveryAddressProvince = EOrders_.deliveryAddressProvince.id;
    private final static int __ID_deliveryAddressMunicipality = EOrders_.deliveryAddressMunicipality.id;
    private final static int __ID_sessionID = EOrders_.sessionID.id;
    private final static int __ID_providerName = EOrders_.providerName.id;
    private final static int __ID_dateApproval = EOrders_.dateApproval.id;
    private final static int __ID_dateConfirmProvider = EOrders_.dateConfirmProvider.id;
    private final static int __ID_dateDeliveryProvider = EOrders_.dateDeliveryProvider.id;

    /**
     * One converter per cursor, used in put() to turn a non-null SyncStatus into the long that is
     * stored.
     */
    private final SyncStatusConverter syncStatusConverter = new SyncStatusConverter();

    public EOrdersCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EOrders_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EOrders entity) {
        // Delegates to EOrders_.__ID_GETTER, which returns the entity's own getId() value.
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(EOrders entity) {
        // A null string gets property id 0 so the collect call skips that slot and nothing is
        // written for it; for example, a null statusMessage gives __id12 = 0.
        String statusMessage = entity.getStatusMessage();
        int __id12 = statusMessage != null ? __ID_statusMessage : 0;
        String deliveryAddressProvince = entity.getDeliveryAddressProvince();
        int __id13 = deliveryAddressProvince != null ? __ID_deliveryAddressProvince : 0;
        String deliveryAddressMunicipality = entity.getDeliveryAddressMunicipality();
        int __id14 = deliveryAddressMunicipality != null ? __ID_deliveryAddressMunicipality : 0;
        String providerName = entity.getProviderName();
        int __id17 = providerName != null ? __ID_providerName : 0;

        // PUT_FLAG_FIRST opens a multi-step put, and the key 0 here is a placeholder because only
        // the last call carries the real id; collect400000 takes exactly four string slots.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id12, statusMessage, __id13, deliveryAddressProvince, __id14, deliveryAddressMunicipality,
                __id17, providerName);

        // collect313311 takes four nullable slots, three longs, four 0/0 pairs left unused, and
        // one double, in that order; only the three order ids and totalImport are filled.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_orderId, entity.getOrderId(),
                __ID_providerId, entity.getProviderId(),
                __ID_dispatchId, entity.getDispatchId(),
                0, 0, 0, 0, 0, 0, 0, 0,
                __ID_totalImport, entity.getTotalImport());

        SyncStatus syncStatus = entity.getSyncStatus();
        int __id15 = syncStatus != null ? __ID_syncStatus : 0;

        // Four long slots: statusId, distributionCenterId, sessionID and the converted sync
        // status.
        collect004000(cursor, 0, 0,
                __ID_statusId, entity.getStatusId(),
                __ID_distributionCenterId, entity.getDistributionCenterId(),
                __ID_sessionID, entity.getSessionID(),
                __id15, __id15 != 0 ? syncStatusConverter.convertToDatabaseValue(syncStatus).longValue() : 0);

        // Dates are written as epoch milliseconds from getTime(), for example a date one second
        // after the epoch is stored as 1000; a null date gets id 0 and is skipped.
        Date dateApproval = entity.getDateApproval();
        int __id5 = dateApproval != null ? __ID_dateApproval : 0;
        Date dateConfirmProvider = entity.getDateConfirmProvider();
        int __id6 = dateConfirmProvider != null ? __ID_dateConfirmProvider : 0;
        Date dateDeliveryProvider = entity.getDateDeliveryProvider();
        int __id7 = dateDeliveryProvider != null ? __ID_dateDeliveryProvider : 0;

        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, __id5 != 0 ? dateApproval.getTime() : 0,
                __id6, __id6 != 0 ? dateConfirmProvider.getTime() : 0,
                __id7, __id7 != 0 ? dateDeliveryProvider.getTime() : 0,
                0, 0);
        // Writes the assigned id back so that later puts of the same object update it and do not
        // insert a copy.
        entity.setId(__assignedId);

        // The box store must be set on the entity before the products list is applied on the next
        // line.
        attachEntity(entity);
        // Runs after setId so that pending changes to the products list can refer to this order's
        // assigned id.
        checkApplyToManyToDb(entity.products, EProducts.class);
        return __assignedId;
    }

    private void attachEntity(EOrders entity) {
        // boxStoreForEntities comes from the Cursor base class and is the store this cursor was
        // opened on.
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * EOrders_.__CURSOR_FACTORY holds an instance of this factory; each call wraps a native cursor
     * handle for one transaction.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<EOrders> {
        @Override
        public io.objectbox.Cursor<EOrders> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EOrdersCursor(tx, cursor, boxStore);
        }
    }
}
