/*
 * Describes the EOrders entity to ObjectBox: its database and entity names, a numeric entity id,
 * one Property per stored field, the id property, the products relation, an id getter and the
 * cursor factory. EOrdersCursor reads the property ids and the id getter from here in its static
 * initializer, and the store reaches that cursor through getCursorFactory(). The static fields
 * depend on their declaration order, because every Property and the relation take __INSTANCE in
 * their constructors, and __ALL_PROPERTIES and __ID_PROPERTY refer to Property fields declared
 * above them. The Property fields are public, so query code can refer to fields by name through
 * them.
 */
package com.zalmerel.distribution.center.persistence.entity;

import com.zalmerel.distribution.center.common.SyncStatus;
import com.zalmerel.distribution.center.common.SyncStatusConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity "EOrders". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EOrders_ implements EntityInfo<EOrders> {

    public static final String __DB_NAME = "EOrders";

    /**
     * Returned by getEntityId(); it is fixed per entity type, and EProductByDistributor_ uses 6.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "EOrders";

    public static final Class<EOrders> __ENTITY_CLASS = EOrders.class;

    /**
     * Created during class initialization and then shared by every transaction that opens an
     * EOrders cursor.
     */
    public static final io.objectbox.internal.CursorFactory<EOrders> __CURSOR_FACTORY = new EOrdersCursor.Factory();

    static final EOrdersIdGetter __ID_GETTER = new EOrdersIdGetter();

    /**
     * Declared before the Property fields: static fields start in source order, so if this line
     * moved below them, those properties would be built with a null entity.
     */
    public final static EOrders_ __INSTANCE = new EOrders_();

    /**
     * The Property arguments are entity, ordinal, property id, Java type, name, an id flag and the
     * database name; true here marks id as the entity's id property.
     */
    public final static io.objectbox.Property<EOrders> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<EOrders> orderId = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "orderId");

    public final static io.objectbox.Property<EOrders> providerId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "providerId");

    public final static io.objectbox.Property<EOrders> dispatchId = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "dispatchId");

    /**
     * The Property type is Date, and EOrdersCursor writes these three dates as millisecond longs.
     */
    public final static io.objectbox.Property<EOrders> dateApproval = new io.objectbox.Property<>(__INSTANCE, 4, 5, Date.class, "dateApproval");

    public final static io.objectbox.Property<EOrders> dateConfirmProvider = new io.objectbox.Property<>(__INSTANCE, 5, 6, Date.class, "dateConfirmProvider");

    public final static io.objectbox.Property<EOrders> dateDeliveryProvider = new io.objectbox.Property<>(__INSTANCE, 6, 7, Date.class, "dateDeliveryProvider");

    public final static io.objectbox.Property<EOrders> totalImport = new io.objectbox.Property<>(__INSTANCE, 7, 8, double.class, "totalImport");

    public final static io.objectbox.Property<EOrders> statusId = new io.objectbox.Property<>(__INSTANCE, 8, 9, long.class, "statusId");

    public final static io.objectbox.Property<EOrders> statusMessage = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "statusMessage");

    public final static io.objectbox.Property<EOrders> deliveryAddressProvince = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "deliveryAddressProvince");

    public final static io.objectbox.Property<EOrders> deliveryAddressMunicipality = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "deliveryAddressMunicipality");

    public final static io.objectbox.Property<EOrders> distributionCenterId = new io.objectbox.Property<>(__INSTANCE, 12, 13, long.class, "distributionCenterId");

    public final static io.objectbox.Property<EOrders> providerName = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "providerName");

    public final static io.objectbox.Property<EOrders> sessionID = new io.objectbox.Property<>(__INSTANCE, 14, 15, long.class, "sessionID");

    /**
     * Stored as a long and mapped to SyncStatus through SyncStatusConverter; its ordinal is 15 but
     * its property id is 17, and EOrdersCursor sends the id.
     */
    public final static io.objectbox.Property<EOrders> syncStatus = new io.objectbox.Property<>(__INSTANCE, 15, 17, long.class, "syncStatus", false, "syncStatus", SyncStatusConverter.class, SyncStatus.class);

    /**
     * Listed in ordinal order from 0 to 15, so a property's position in this array matches its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<EOrders>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    id,
    orderId,
    providerId,
    dispatchId,
    dateApproval,
    dateConfirmProvider,
    dateDeliveryProvider,
    totalImport,
    statusId,
    statusMessage,
    deliveryAddressProvince,
    deliveryAddressMunicipality,
    distributionCenterId,
    providerName,
    sessionID,
    syncStatus
    };

    /**
     * Must come after id is declared; the same object is returned by getIdProperty().
     */
    public final static io.objectbox.Property<EOrders> __ID_PROPERTY = id;

    /**
     * Links one order to many EProducts rows: the list is read from entity.products and each
     * product's side from its product ToOne, with EProducts_.productId passed as the property that
     * joins them; EOrdersCursor.put() applies this list after the order has an id.
     */
    public final static io.objectbox.relation.RelationInfo<EOrders, EProducts> products =
            new io.objectbox.relation.RelationInfo<>(EOrders_.__INSTANCE, com.zalmerel.distribution.center.persistence.entity.EProducts_.__INSTANCE,
            new io.objectbox.internal.ToManyGetter<EOrders>() {
                @Override
                public List<EProducts> getToMany(EOrders entity) {
                    // Returns the live field, not a copy, so changes made through the relation
                    // show up on the entity.
                    return entity.products;
                }
            }, com.zalmerel.distribution.center.persistence.entity.EProducts_.productId,
            new io.objectbox.internal.ToOneGetter<EProducts>() {
                @Override
                public io.objectbox.relation.ToOne<EOrders> getToOne(EProducts entity) {
                    return entity.product;
                }
            });

    @Override
    public Class<EOrders> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<EOrders>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EOrders> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EOrders> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EOrders> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through getId(); EOrdersCursor uses it through __ID_GETTER.
     */
    static final class EOrdersIdGetter implements IdGetter<EOrders> {
        @Override
        public long getId(EOrders object) {
            return object.getId();
        }
    }

}
