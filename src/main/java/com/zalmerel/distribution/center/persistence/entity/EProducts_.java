/*
 * Describes the EProducts entity to ObjectBox. It gives the entity and database names, the model
 * entity id, the factory for its cursors, an id getter and one Property descriptor per stored
 * field. Each EntityInfo getter returns one of these static constants, so every caller shares the
 * single __INSTANCE and the same property array. The Property descriptors can be used when
 * building queries. The product relation links a product to an EOrders object through the key held
 * in productId.
 */
package com.zalmerel.distribution.center.persistence.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class EProducts_ implements EntityInfo<EProducts> {

    public static final String __DB_NAME = "EProducts";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "EProducts";

    public static final Class<EProducts> __ENTITY_CLASS = EProducts.class;

    /**
     * The store creates each cursor for this entity through this factory.
     */
    public static final CursorFactory<EProducts> __CURSOR_FACTORY = new EProductsCursor.Factory();

    static final EProductsIdGetter __ID_GETTER = new EProductsIdGetter();

    /**
     * Must stay above the Property fields, because each of them receives __INSTANCE as its owner.
     * Static fields initialise in textual order, so moving this line below them would hand them
     * null.
     */
    public final static EProducts_ __INSTANCE = new EProducts_();

    /**
     * The arguments are the owner, the ordinal, the model property id, the Java type and the name.
     * The extra true marks this as the id property, and "id" is its database name. The ordinal
     * equals the field's position in __ALL_PROPERTIES.
     */
    public final static Property<EProducts> id = new Property<>(__INSTANCE, 0, 1, long.class, "id",
            true, "id");

    public final static Property<EProducts> productId = new Property<>(__INSTANCE, 1, 2, long.class, "productId");

    public final static Property<EProducts> barCode = new Property<>(__INSTANCE, 2, 3, String.class, "barCode");

    public final static Property<EProducts> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<EProducts> quantity = new Property<>(__INSTANCE, 4, 5, long.class, "quantity");

    public final static Property<EProducts> price = new Property<>(__INSTANCE, 5, 6, double.class, "price");

    public final static Property<EProducts> combo = new Property<>(__INSTANCE, 6, 7, boolean.class, "combo");

    public final static Property<EProducts> distributorName = new Property<>(__INSTANCE, 7, 8, String.class, "distributorName");

    public final static Property<EProducts> distributorId = new Property<>(__INSTANCE, 8, 9, long.class, "distributorId");

    /**
     * This field has ordinal 9 but model id 11, so the two numbers are independent. Cursors
     * address stored values by the id, not the ordinal.
     */
    public final static Property<EProducts> storeId = new Property<>(__INSTANCE, 9, 11, long.class, "storeId");

    @SuppressWarnings("unchecked")
    public final static Property<EProducts>[] __ALL_PROPERTIES = new Property[]{
            id,
            productId,
            barCode,
            name,
            quantity,
            price,
            combo,
            distributorName,
            distributorId,
            storeId
    };

    public final static Property<EProducts> __ID_PROPERTY = id;

    @Override
    public Class<EProducts> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<EProducts>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EProducts> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EProducts> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EProducts> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the key through getId. ObjectBox uses the key to tell a new object (0) from a stored
     * one.
     */
    static final class EProductsIdGetter implements IdGetter<EProducts> {
        @Override
        public long getId(EProducts object) {
            return object.getId();
        }
    }


    /** To-one relation "product" to target entity "EOrders". */
    public final static RelationInfo<EProducts, EOrders> product =
            new RelationInfo<>(__INSTANCE, EOrders_.__INSTANCE,
                    productId, new ToOneGetter<EProducts>() {
                // Hands ObjectBox the entity's ToOne field, so the relation can be read and set
                // through this descriptor.
                @Override
                public ToOne<EOrders> getToOne(EProducts entity) {
                    return entity.product;
                }
            });

}
