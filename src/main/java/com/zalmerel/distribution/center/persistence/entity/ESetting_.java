/*
 * Describes the ESetting entity to ObjectBox. It holds the names, model entity id 7, the
 * ESettingCursor factory, an id getter and six Property descriptors: the id, page and four float
 * margins. The EntityInfo getters return these static constants from the single __INSTANCE.
 * ESession_ names ESetting_.__INSTANCE as the target of its setting relation, and ESettingCursor
 * caches these Property ids for its writes.
 */
package com.zalmerel.distribution.center.persistence.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ESetting_ implements EntityInfo<ESetting> {

    public static final String __DB_NAME = "ESetting";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "ESetting";

    public static final Class<ESetting> __ENTITY_CLASS = ESetting.class;

    public static final CursorFactory<ESetting> __CURSOR_FACTORY = new ESettingCursor.Factory();

    static final ESettingIdGetter __ID_GETTER = new ESettingIdGetter();

    /**
     * Must be initialised before the Property fields, which take it as their owner. Placed later,
     * it would give them null.
     */
    public final static ESetting_ __INSTANCE = new ESetting_();

    /**
     * The true flag marks the id property. Its long value is the key that ESettingCursor.put
     * writes back.
     */
    public final static Property<ESetting> id = new Property<>(__INSTANCE, 0, 1, long.class, "id",
            true, "id");

    public final static Property<ESetting> page = new Property<>(__INSTANCE, 1, 2, int.class, "page");

    /**
     * Here ordinals and model ids run in step (ordinal n has id n+1), unlike in ESession_.
     */
    public final static Property<ESetting> marginLeft = new Property<>(__INSTANCE, 2, 3, float.class, "marginLeft");

    public final static Property<ESetting> marginTop = new Property<>(__INSTANCE, 3, 4, float.class, "marginTop");

    public final static Property<ESetting> marginRight = new Property<>(__INSTANCE, 4, 5, float.class, "marginRight");

    public final static Property<ESetting> marginBottom = new Property<>(__INSTANCE, 5, 6, float.class, "marginBottom");

    @SuppressWarnings("unchecked")
    public final static Property<ESetting>[] __ALL_PROPERTIES = new Property[]{
            id,
            page,
            marginLeft,
            marginTop,
            marginRight,
            marginBottom
    };

    public final static Property<ESetting> __ID_PROPERTY = id;

    @Override
    public Class<ESetting> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ESetting>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ESetting> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ESetting> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ESetting> getCursorFactory() {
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
     * Reads the key through getId. ESettingCursor reaches it through its ID_GETTER.
     */
    static final class ESettingIdGetter implements IdGetter<ESetting> {
        @Override
        public long getId(ESetting object) {
            return object.getId();
        }
    }

}
