/*
 * Describes the ObjectBox data model for six stored entities and returns a BoxStoreBuilder that is
 * ready to open a store. builder() first serializes the model through getModel(). getModel() calls
 * one helper per entity, and each helper declares every property's type, local id, unique id and
 * flags. builder() then registers the matching generated entity-info singletons. Three relation
 * properties link sessions to settings, products to orders, and distributor products to
 * distributor orders, and each relation has an index. The id/uid pairs identify the schema to
 * ObjectBox, so they must stay stable and agree with the last-id markers.
 */
package com.zalmerel.distribution.center.persistence.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

  /**
   * Returns the builder without building it, so callers still configure it and call build() to
   * open the store. The six entity infos registered here must correspond to the six entities
   * declared in the model bytes, so that each Java entity class has a model entry.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(ESetting_.__INSTANCE);
    builder.entity(ESession_.__INSTANCE);
    builder.entity(EOrders_.__INSTANCE);
    builder.entity(EProducts_.__INSTANCE);
    builder.entity(EOrdersByDistributor_.__INSTANCE);
    builder.entity(EProductByDistributor_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last-used markers must match the highest ids declared below. Entity 7 carries the same
    // uid as ESetting's entity id, and index 3 carries the same uid as the index on ESession's
    // settingId. The relation marker stays at zero because only relation properties are declared
    // here, and there are no standalone relations.
    modelBuilder.lastEntityId(7, 7175155345940370125L);
    modelBuilder.lastIndexId(3, 6580462262889652816L);
    modelBuilder.lastRelationId(0, 0L);

    // Entities are declared in the same order in which builder() registers them. Each helper calls
    // entityDone() before the next entity begins.
    buildEntityESetting(modelBuilder);
    buildEntityESession(modelBuilder);
    buildEntityEOrders(modelBuilder);
    buildEntityEProducts(modelBuilder);
    buildEntityEOrdersByDistributor(modelBuilder);
    buildEntityEProductByDistributor(modelBuilder);

    // build() serializes the accumulated entity definitions into the byte array that the
    // BoxStoreBuilder constructor takes as its model.
    return modelBuilder.build();
  }

  private static void buildEntityESetting(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("ESetting");
    // ESetting has entity id 7, the highest in the model, which is why lastEntityId above repeats
    // this pair. Its property ids 1 to 6 are contiguous, so lastPropertyId is the marginBottom
    // pair.
    entityBuilder.id(7, 7175155345940370125L).lastPropertyId(6, 8180176418154328517L);
    // flags(1) marks the primary-key property. Every entity's id uses this value except
    // ESession's.
    entityBuilder.property("id", PropertyType.Long)
        .id(1, 2855614412469065694L).flags(1);
    entityBuilder.property("page", PropertyType.Int)
        .id(2, 7344241902348377577L).flags(4);
    entityBuilder.property("marginLeft", PropertyType.Float)
        .id(3, 1735901582425475329L).flags(4);
    entityBuilder.property("marginTop", PropertyType.Float)
        .id(4, 3912230449423353070L).flags(4);
    entityBuilder.property("marginRight", PropertyType.Float)
        .id(5, 6107650044648599092L).flags(4);
    entityBuilder.property("marginBottom", PropertyType.Float)
        .id(6, 8180176418154328517L).flags(4);
    entityBuilder.entityDone();
  }

  private static void buildEntityESession(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("ESession");
    // Property ids are not declared in numeric order here, since 7 and 8 come before 3. Properties
    // are identified by their id/uid pair rather than by position, and lastPropertyId is still the
    // highest id, 10, which belongs to lastSync.
    entityBuilder.id(2, 9215326071341156999L).lastPropertyId(10, 6622952209932677841L);
    // The session id carries flags(129), unlike the flags(1) on every other entity's id, so
    // session ids are configured differently from the rest.
    entityBuilder.property("id", PropertyType.Long)
        .id(1, 3271806712007132099L).flags(129);
    entityBuilder.property("username", PropertyType.String)
        .id(2, 1455787401446290256L);
    entityBuilder.property("name", PropertyType.String)
        .id(7, 2393046050287006621L);
    entityBuilder.property("distributionCenterName", PropertyType.String)
        .id(8, 5033041356594886299L);
    entityBuilder.property("userId", PropertyType.Long)
        .id(3, 334205115540866450L).flags(4);
    entityBuilder.property("expired", PropertyType.Long)
        .id(4, 1366576020731320507L).flags(4);
    entityBuilder.property("token", PropertyType.String)
        .id(5, 4348356144629867056L);
    entityBuilder.property("active", PropertyType.Bool)
        .id(6, 4187484266013236197L).flags(4);
    // This relation property stores the id of an ESetting object. Its index id 3 is the highest
    // index in the model, which is why lastIndexId repeats this pair. All three relation
    // properties use the flag value 524.
    entityBuilder.property("settingId", "ESetting", PropertyType.Relation).id(9, 5333633571242662844L).flags(524).indexId(3, 6580462262889652816L);
    entityBuilder.property("lastSync", PropertyType.Date)
        .id(10, 6622952209932677841L);
    entityBuilder.entityDone();
  }

  private static void buildEntityEOrders(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("EOrders");
    // Property ids skip 16, so lastPropertyId points at syncStatus with id 17 rather than
    // reflecting the number of properties.
    entityBuilder.id(3, 2153978097601441822L).lastPropertyId(17, 6874950297725866032L);
    entityBuilder.property("id", PropertyType.Long)
        .id(1, 1152745989423762150L).flags(1);
    entityBuilder.property("orderId", PropertyType.Long)
        .id(2, 2790815351978642089L).flags(4);
    entityBuilder.property("providerId", PropertyType.Long)
        .id(3, 3047846436672997670L).flags(4);
    entityBuilder.property("dispatchId", PropertyType.Long)
        .id(4, 8466961979100638211L).flags(4);
    entityBuilder.property("dateApproval", PropertyType.Date)
        .id(5, 8296204473965648062L);
    entityBuilder.property("dateConfirmProvider", PropertyType.Date)
        .id(6, 9107064480401688178L);
    entityBuilder.property("dateDeliveryProvider", PropertyType.Date)
        .id(7, 8940900092250353764L);
    entityBuilder.property("totalImport", PropertyType.Double)
        .id(8, 6180709558232099237L).flags(4);
    entityBuilder.property("statusId", PropertyType.Long)
        .id(9, 4570252253003703465L).flags(4);
    entityBuilder.property("statusMessage", PropertyType.String)
        .id(10, 4557722593942155780L);
    entityBuilder.property("deliveryAddressProvince", PropertyType.String)
        .id(11, 8016003405648183940L);
    entityBuilder.property("deliveryAddressMunicipality", PropertyType.String)
        .id(12, 1290503184771934745L);
    entityBuilder.property("distributionCenterId", PropertyType.Long)
        .id(13, 2571042751116299189L).flags(4);
    entityBuilder.property("providerName", PropertyType.String)
        .id(14, 1114361284919210759L);
    entityBuilder.property("sessionID", PropertyType.Long)
        .id(15, 2630885114681609623L).flags(4);
    // syncStatus carries flags(2) instead of the 4 used by the other Long columns of this entity.
    // syncStatus in EOrdersByDistributor is declared the same way.
    entityBuilder.property("syncStatus", PropertyType.Long)
        .id(17, 6874950297725866032L).flags(2);
    entityBuilder.entityDone();
  }

  private static void buildEntityEProducts(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("EProducts");
    // Property id 10 is absent, so lastPropertyId is storeId's id 11.
    entityBuilder.id(4, 8282427152334031459L).lastPropertyId(11, 4793078978357670048L);
    entityBuilder.property("id", PropertyType.Long)
        .id(1, 2634962020457661865L).flags(1);
    // Going by the code, productId is a relation to EOrders that stores an EOrders object's id. It
    // is indexed under index id 1.
    entityBuilder.property("productId", "EOrders", PropertyType.Relation).id(2, 1951229063265969098L).flags(524).indexId(1, 6009169225799221496L);
    entityBuilder.property("barCode", PropertyType.String)
        .id(3, 4821957941576074577L);
    entityBuilder.property("name", PropertyType.String)
        .id(4, 4387761343327267939L);
    entityBuilder.property("quantity", PropertyType.Long)
        .id(5, 5564214168081172993L).flags(4);
    entityBuilder.property("price", PropertyType.Double)
        .id(6, 1961553311483272662L).flags(4);
    entityBuilder.property("combo", PropertyType.Bool)
        .id(7, 5120260095645734707L).flags(4);
    entityBuilder.property("distributorName", PropertyType.String)
        .id(8, 8125853406156160999L);
    entityBuilder.property("distributorId", PropertyType.Long)
        .id(9, 4553287556908732744L).flags(4);
    entityBuilder.property("storeId", PropertyType.Long)
        .id(11, 4793078978357670048L).flags(4);
    entityBuilder.entityDone();
  }

  private static void buildEntityEOrdersByDistributor(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("EOrdersByDistributor");
    // Property ids run 1 to 13 and then 15. With 14 absent, lastPropertyId is syncStatus at 15.
    entityBuilder.id(5, 6109275547881756808L).lastPropertyId(15, 8207036804756452999L);
    entityBuilder.property("id", PropertyType.Long)
        .id(1, 7058316945339391831L).flags(1);
    entityBuilder.property("orderId", PropertyType.Long)
        .id(2, 6003938362438500567L).flags(4);
    entityBuilder.property("dispatchID", PropertyType.Long)
        .id(3, 114546173592206484L).flags(4);
    entityBuilder.property("dateDeliveryClient", PropertyType.Date)
        .id(4, 8962439071184019167L);
    entityBuilder.property("dateDeliveryDistributor", PropertyType.Date)
        .id(5, 4879918938613596268L);
    entityBuilder.property("datePlanDeliveryClient", PropertyType.Date)
        .id(6, 1897278909410520510L);
    entityBuilder.property("centerDistributionID", PropertyType.Long)
        .id(7, 3860451532910441963L).flags(4);
    entityBuilder.property("centerDistributionName", PropertyType.String)
        .id(8, 2026811038497285692L);
    entityBuilder.property("distributorID", PropertyType.Long)
        .id(9, 996858726964301691L).flags(4);
    entityBuilder.property("distributorName", PropertyType.String)
        .id(10, 5375846114776556502L);
    entityBuilder.property("sessionID", PropertyType.Long)
        .id(11, 5403494066567817667L).flags(4);
    entityBuilder.property("province", PropertyType.String)
        .id(12, 2024009331879465806L);
    entityBuilder.property("municipality", PropertyType.String)
        .id(13, 7305332606531323518L);
    entityBuilder.property("syncStatus", PropertyType.Long)
        .id(15, 8207036804756452999L).flags(2);
    entityBuilder.entityDone();
  }

  private static void buildEntityEProductByDistributor(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity("EProductByDistributor");
    // Property id 8 is absent, so lastPropertyId is storeId's id 9.
    entityBuilder.id(6, 8813290001519811891L).lastPropertyId(9, 4404989966371832002L);
    entityBuilder.property("id", PropertyType.Long)
        .id(1, 6069914304156837096L).flags(1);
    // This relation to EOrdersByDistributor is indexed under index id 2. Together with indexes 1
    // and 3, it fills every index id up to lastIndexId.
    entityBuilder.property("productId", "EOrdersByDistributor", PropertyType.Relation).id(2, 8108037823445642958L).flags(524).indexId(2, 8307507149560969647L);
    entityBuilder.property("name", PropertyType.String)
        .id(3, 4996272634915052819L);
    entityBuilder.property("quantity", PropertyType.Long)
        .id(4, 7443277425040940853L).flags(4);
    entityBuilder.property("barCode", PropertyType.String)
        .id(5, 3703478438696779766L);
    entityBuilder.property("providerId", PropertyType.Long)
        .id(6, 7076497226964307366L).flags(4);
    entityBuilder.property("providerName", PropertyType.String)
        .id(7, 1535130443612713216L);
    entityBuilder.property("storeId", PropertyType.Long)
        .id(9, 4404989966371832002L).flags(4);
    entityBuilder.entityDone();
  }
}
