/*
 * Describes the ESession entity to ObjectBox and to queries. It holds the names, model entity id
 * 2, the factory for ESessionCursor, an id getter and ten Property descriptors. ESessionCursor
 * caches the Property ids when it writes, while the array order gives the ordinals. The setting
 * relation links a session to one ESetting by storing that setting's key in settingId.
 * ESessionCursor.put saves a pending target before the session itself.
 */
package com.zalmerel.distribution.center.persistence.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Properties for entity "ESession". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ESession_ implements EntityInfo<ESession> {

    public static final String __DB_NAME = "ESession";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "ESession";

    public static final Class<ESession> __ENTITY_CLASS = ESession.class;

    public static final CursorFactory<ESession> __CURSOR_FACTORY = new ESessionCursor.Factory();

    /**
     * ESessionCursor copies this getter into its ID_GETTER, so both classes read keys the same
     * way.
     */
    static final ESessionIdGetter __ID_GETTER = new ESessionIdGetter();

    /**
     * Declared ahead of the Property fields, because each one receives __INSTANCE as its owner
     * during static initialisation.
     */
    public final static ESession_ __INSTANCE = new ESession_();

    public final static Property<ESession> id = new Property<>(__INSTANCE, 0, 1, long.class, "id",
            true, "id");

    public final static Property<ESession> username = new Property<>(__INSTANCE, 1, 2, String.class, "username");

    /**
     * This field has ordinal 2 but model id 7. Ordinals follow __ALL_PROPERTIES while ids are
     * fixed model ids, so the two sequences part here; userId, for example, is ordinal 4 and id 3.
     */
    public final static Property<ESession> name = new Property<>(__INSTANCE, 2, 7, String.class, "name");

    public final static Property<ESession> distributionCenterName = new Property<>(__INSTANCE, 3, 8, String.class, "distributionCenterName");

    public final static Property<ESession> userId = new Property<>(__INSTANCE, 4, 3, long.class, "userId");

    public final static Property<ESession> expired = new Property<>(__INSTANCE, 5, 4, long.class, "expired");

    public final static Property<ESession> token = new Property<>(__INSTANCE, 6, 5, String.class, "token");

    public final static Property<ESession> active = new Property<>(__INSTANCE, 7, 6, boolean.class, "active");

    public final static Property<ESession> settingId = new Property<>(__INSTANCE, 8, 9, long.class, "settingId");

    /**
     * A Date property. ESessionCursor stores it as milliseconds taken from getTime and skips it
     * when it is null.
     */
    public final static Property<ESession> lastSync = new Property<>(__INSTANCE, 9, 10, Date.class, "lastSync");

    /**
     * The order must match each Property's ordinal, since ordinal n names the n-th element here.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ESession>[] __ALL_PROPERTIES = new Property[]{
            id,
            username,
            name,
            distributionCenterName,
            userId,
            expired,
            token,
            active,
            settingId,
            lastSync
    };

    public final static Property<ESession> __ID_PROPERTY = id;

    @Override
    public Class<ESession> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ESession>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ESession> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ESession> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ESession> getCursorFactory() {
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

    static final class ESessionIdGetter implements IdGetter<ESession> {
        @Override
        public long getId(ESession object) {
            return object.getId();
        }
    }


    /** To-one relation "setting" to target entity "ESetting". */
    public final static RelationInfo<ESession, ESetting> setting =
            new RelationInfo<>(__INSTANCE, ESetting_.__INSTANCE,
                    settingId, new ToOneGetter<ESession>() {
                // Returns the entity's ToOne field. The relation uses settingId as the property
                // that holds the target key.
                @Override
                public ToOne<ESetting> getToOne(ESession entity) {
                    return entity.setting;
                }
            });

}
