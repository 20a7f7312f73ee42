/*
 * Describes the EOrdersByDistributor entity to ObjectBox: its database name and entity ID, one
 * Property per field with its ordinal and property ID, the ID property, the ID getter, the cursor
 * factory, and the products to-many relation. EOrdersByDistributorCursor reads its property IDs
 * from these constants when it writes. The store reaches the same constants through the EntityInfo
 * getters. Queries can use the Property fields to refer to stored values.
 */
package com.zalmerel.distribution.center.persistence.entity;

import com.zalmerel.distribution.center.common.SyncStatus;
import com.zalmerel.distribution.center.common.SyncStatusConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity "EOrdersByDistributor". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EOrdersByDistributor_ implements EntityInfo<EOrdersByDistributor> {

    public static final String __DB_NAME = "EOrdersByDistributor";

    /**
     * The entity ID that identifies this type in the store's model.
     */
    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "EOrdersByDistributor";

    public static final Class<EOrdersByDistributor> __ENTITY_CLASS = EOrdersByDistributor.class;

    /**
     * The cursor factory and the ID getter are initialized before __INSTANCE.
     */
    public static final CursorFactory<EOrdersByDistributor> __CURSOR_FACTORY = new EOrdersByDistributorCursor.Factory();
    static final EOrdersByDistributorIdGetter __ID_GETTER = new EOrdersByDistributorIdGetter();
    /**
     * This must come before the Property and RelationInfo fields, because they take __INSTANCE as
     * an argument. Java runs static initializers in the order they appear, so moving it lower
     * would hand them null.
     */
    public static final EOrdersByDistributor_ __INSTANCE = new EOrdersByDistributor_();

    /**
     * Property arguments are the entity info, the ordinal, the property ID, the Java type and the
     * name. Here the extra true marks this property as the ID.
     */
    public final static Property<EOrdersByDistributor> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<EOrdersByDistributor> orderId = new Property<>(__INSTANCE, 1, 2, long.class, "orderId");
    public final static Property<EOrdersByDistributor> dispatchID = new Property<>(__INSTANCE, 2, 3, long.class, "dispatchID");
    /**
     * Date properties are stored as milliseconds, as the cursor's getTime calls show.
     */
    public final static Property<EOrdersByDistributor> dateDeliveryClient = new Property<>(__INSTANCE, 3, 4, Date.class, "dateDeliveryClient");
    public final static Property<EOrdersByDistributor> dateDeliveryDistributor = new Property<>(__INSTANCE, 4, 5, Date.class, "dateDeliveryDistributor");
    public final static Property<EOrdersByDistributor> datePlanDeliveryClient = new Property<>(__INSTANCE, 5, 6, Date.class, "datePlanDeliveryClient");
    public final static Property<EOrdersByDistributor> centerDistributionID = new Property<>(__INSTANCE, 6, 7, long.class, "centerDistributionID");
    public final static Property<EOrdersByDistributor> centerDistributionName = new Property<>(__INSTANCE, 7, 8, String.class, "centerDistributionName");
    public final static Property<EOrdersByDistributor> distributorID = new Property<>(__INSTANCE, 8, 9, long.class, "distributorID");
    public final static Property<EOrdersByDistributor> distributorName = new Property<>(__INSTANCE, 9, 10, String.class, "distributorName");
    public final static Property<EOrdersByDistributor> sessionID = new Property<>(__INSTANCE, 10, 11, long.class, "sessionID");
    public final static Property<EOrdersByDistributor> province = new Property<>(__INSTANCE, 11, 12, String.class, "province");
    public final static Property<EOrdersByDistributor> municipality = new Property<>(__INSTANCE, 12, 13, String.class, "municipality");
    /**
     * The ordinal is 13 but the property ID is 15, and the cursor writes with the ID.
     * SyncStatusConverter maps the SyncStatus enum to a stored long.
     */
    public final static Property<EOrdersByDistributor> syncStatus = new Property<>(__INSTANCE, 13, 15, long.class, "syncStatus", false, "syncStatus", SyncStatusConverter.class, SyncStatus.class);

    /**
     * The array is in ordinal order, 0 through 13, so each property's position matches its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<EOrdersByDistributor>[] __ALL_PROPERTIES = new Property[]{
            id,
            orderId,
            dispatchID,
            dateDeliveryClient,
            dateDeliveryDistributor,
            datePlanDeliveryClient,
            centerDistributionID,
            centerDistributionName,
            distributorID,
            distributorName,
            sessionID,
            province,
            municipality,
            syncStatus
    };

    /**
     * The id property is exposed as the primary key through getIdProperty.
     */
    public final static Property<EOrdersByDistributor> __ID_PROPERTY = id;

    /**
     * All of the EntityInfo getters below return the static constants above, so callers share one
     * set of objects.
     */
    @Override
    public Class<EOrdersByDistributor> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<EOrdersByDistributor>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EOrdersByDistributor> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EOrdersByDistributor> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EOrdersByDistributor> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * To-many relation "products" to target entity "EProductByDistributor".
     */
    public static final RelationInfo<EOrdersByDistributor, EProductByDistributor> products = new RelationInfo<>(__INSTANCE,
            EProductByDistributor_.__INSTANCE, new ToManyGetter<EOrdersByDistributor>() {
        // Returns the entity's own products list, which the cursor also passes to
        // checkApplyToManyToDb. The link to the target side goes through
        // EProductByDistributor_.productId and the product ToOne given next.
        @Override
        public List<EProductByDistributor> getToMany(EOrdersByDistributor entity) {
            return entity.products;
        }
    }, EProductByDistributor_.productId,
            new ToOneGetter<EProductByDistributor>() {
                // Reads the product ToOne on each EProductByDistributor, which points back to the
                // owning order.
                @Override
                public ToOne<EOrdersByDistributor> getToOne(EProductByDistributor entity) {
                    return entity.product;
                }
            });

    /**
     * Reads the ID through the entity's getId. The cursor's getId relies on this getter through
     * ID_GETTER.
     */
    static final class EOrdersByDistributorIdGetter implements IdGetter<EOrdersByDistributor> {
        @Override
        public long getId(EOrdersByDistributor object) {
            return object.getId();
        }
    }

}
