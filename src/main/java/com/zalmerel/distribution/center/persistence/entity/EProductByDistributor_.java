/*
 * Describes the EProductByDistributor entity to ObjectBox: its database and entity names, an
 * entity id, eight Property fields, the id property, a to-one relation named product, an id getter
 * and a cursor factory. EProductByDistributorCursor reads the property ids and the id getter from
 * here, and the store reaches that cursor through getCursorFactory(). As in EOrders_, __INSTANCE
 * is declared before everything that passes it to a constructor, so those fields never see a null
 * entity. The relation ties the productId property to an EOrdersByDistributor, so the same long
 * field is both a plain property and the link's target id.
 */
package com.zalmerel.distribution.center.persistence.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "EProductByDistributor". Can be used for QueryBuilder and for referencing DB names.
 */
public final class EProductByDistributor_ implements EntityInfo<EProductByDistributor> {

    public static final String __DB_NAME = "EProductByDistributor";

    /**
     * Returned by getEntityId(); it is fixed per entity type, and EOrders_ uses 3.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "EProductByDistributor";

    public static final Class<EProductByDistributor> __ENTITY_CLASS = EProductByDistributor.class;

    public static final io.objectbox.internal.CursorFactory<EProductByDistributor> __CURSOR_FACTORY = new EProductByDistributorCursor.Factory();

    static final EProductByDistributorIdGetter __ID_GETTER = new EProductByDistributorIdGetter();

    /**
     * Must stay above the Property fields and the relation, because static fields start in source
     * order and each of them takes this instance.
     */
    public final static EProductByDistributor_ __INSTANCE = new EProductByDistributor_();

    /**
     * true marks id as the id property, and the last argument is its database name.
     */
    public final static io.objectbox.Property<EProductByDistributor> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Besides being a stored long, this property is the target id of the product relation declared
     * below.
     */
    public final static io.objectbox.Property<EProductByDistributor> productId = new io.objectbox.Property<>(__INSTANCE, 1, 2, long.class, "productId");

    public final static io.objectbox.Property<EProductByDistributor> name = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static io.objectbox.Property<EProductByDistributor> quantity = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "quantity");

    public final static io.objectbox.Property<EProductByDistributor> barCode = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "barCode");

    public final static io.objectbox.Property<EProductByDistributor> providerId = new io.objectbox.Property<>(__INSTANCE, 5, 6, long.class, "providerId");

    public final static io.objectbox.Property<EProductByDistributor> providerName = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "providerName");

    /**
     * storeId has ordinal 7 but property id 9; the cursor writes it under the id, and the ordinal
     * gives its place in __ALL_PROPERTIES.
     */
    public final static io.objectbox.Property<EProductByDistributor> storeId = new io.objectbox.Property<>(__INSTANCE, 7, 9, long.class, "storeId");

    /**
     * Ordered by ordinal from 0 to 7, so each entry's index equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<EProductByDistributor>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    id,
    productId,
    name,
    quantity,
    barCode,
    providerId,
    providerName,
    storeId
    };

    /**
     * Set after id is declared; getIdProperty() returns this same object.
     */
    public final static io.objectbox.Property<EProductByDistributor> __ID_PROPERTY = id;

    /**
     * Declares product as a to-one link from this entity to EOrdersByDistributor, stored through
     * productId; the getter below gives ObjectBox the entity's ToOne field.
     */
    public final static io.objectbox.relation.RelationInfo<EProductByDistributor, EOrdersByDistributor> product = new io.objectbox.relation.RelationInfo<>(EProductByDistributor_.__INSTANCE,
            com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor_.__INSTANCE, productId, new io.objectbox.internal.ToOneGetter<EProductByDistributor>() {
        @Override
        public io.objectbox.relation.ToOne<EOrdersByDistributor> getToOne(EProductByDistributor entity) {
            // Returns the field itself, so whatever the cursor stores is seen through this same
            // ToOne.
            return entity.product;
        }
    });

    @Override
    public Class<EProductByDistributor> getEntityClass() {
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
    public Property<EProductByDistributor>[] getAllProperties() {
        // Returns the shared static array, so callers that write into it change it for every later
        // caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EProductByDistributor> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EProductByDistributor> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EProductByDistributor> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through getId(); EProductByDistributorCursor uses it through __ID_GETTER.
     */
    static final class EProductByDistributorIdGetter implements IdGetter<EProductByDistributor> {
        @Override
        public long getId(EProductByDistributor object) {
            return object.getId();
        }
    }

}
