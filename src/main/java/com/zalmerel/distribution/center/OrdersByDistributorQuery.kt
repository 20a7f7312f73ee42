/*
 * Sends one GraphQL query for the orders of a distribution center whose distributor delivery date
 * falls in a date range, paged by limit and offset, and turns the response into nested immutable
 * data classes. The outer class holds the five variables, writes them into the request through its
 * variables marshaller, and gives the Apollo runtime the query text, name and id it needs to
 * compose the request body. Parsing runs through SimpleOperationResponseParser, which calls
 * Data.Mapper. Data then builds each order, and each order builds its nested objects, through
 * companion invoke functions. Every nested type reads and writes by position in its own
 * RESPONSE_FIELDS array, so each array's order, its invoke and its marshaller must stay in step.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.zalmerel.distribution.center.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The five constructor values are the query's variables, and as a data class its equality and
 * hashCode cover only these five, not the variables object declared in the body. initial_date and
 * end_date are typed Any because they are written as the DATETIME custom scalar. Their runtime
 * type must therefore be one that the adapter for CustomType.DATETIME in the ScalarTypeAdapters
 * used to compose the request can encode.
 */
data class OrdersByDistributorQuery(
  val center_distribution: Int,
  val initial_date: Any,
  val end_date: Any,
  val limit: Int,
  val offset: Int
) : Query<OrdersByDistributorQuery.Data, OrdersByDistributorQuery.Data, Operation.Variables> {
  // Query variables, keyed by their names in the query document
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, holding the raw date objects as given; they are not
    // converted here, unlike in marshaller. Each key must equal a $ variable name in
    // QUERY_DOCUMENT and a variableName in Data's RESPONSE_FIELDS arguments, so renaming a
    // variable means changing all three places.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["center_distribution"] = this@OrdersByDistributorQuery.center_distribution
      this["initial_date"] = this@OrdersByDistributorQuery.initial_date
      this["end_date"] = this@OrdersByDistributorQuery.end_date
      this["limit"] = this@OrdersByDistributorQuery.limit
      this["offset"] = this@OrdersByDistributorQuery.offset
    }

    // Writes the variables in the typed form used for the request body: the three Int values
    // directly, the two dates through the DATETIME custom scalar.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("center_distribution", this@OrdersByDistributorQuery.center_distribution)
      // writeCustom takes the encoded form of the date from the adapter registered for
      // CustomType.DATETIME, so the text the server receives depends on which ScalarTypeAdapters
      // the request body is composed with.
      writer.writeCustom("initial_date", CustomType.DATETIME, this@OrdersByDistributorQuery.initial_date)
      writer.writeCustom("end_date", CustomType.DATETIME, this@OrdersByDistributorQuery.end_date)
      writer.writeInt("limit", this@OrdersByDistributorQuery.limit)
      writer.writeInt("offset", this@OrdersByDistributorQuery.offset)
    }
  }

  /**
   * Returns the fixed OPERATION_ID constant. Nothing recomputes it from QUERY_DOCUMENT, so editing
   * the query text leaves this id unchanged.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped result type of this query are both Data, so nothing needs
   * converting and the value passes through as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns a new Data mapper; the parser hands it a reader over the response's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Every other parse overload ends up here; the returned Response carries the parsed Data
   * together with any GraphQL errors.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that byte input goes through the same stream
   * parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so the three DATETIME fields of each order are read with
   * whatever that default set gives for the custom type rather than with an adapter the caller
   * configured.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Automatic persisted queries are off and the full query text is included, so the server gets
   * the whole document on each request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  /**
   * Same request shape as the overload above, but the two DATETIME variables are encoded with
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
      )

  /**
   * Lets the caller choose the request shape; when withQueryDocument is false, the query text is
   * left out of the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The root of the result. The list and each of its elements are nullable, so a missing or null
   * orders_by_distributor field becomes null rather than an empty list, and single entries may be
   * null.
   */
  data class Data(
    val orders_by_distributor: List<Orders_by_distributor?>?
  ) : Operation.Data {
    // Writes the list back in the shape it was read in, with a null element written as a null
    // object.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeList(RESPONSE_FIELDS[0], orders_by_distributor) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
    }

    companion object {
      /**
       * The only entry describes orders_by_distributor. Its arguments are references to variables
       * rather than literal values, and the nested map for range_date_delivery_distributor mirrors
       * the input object in the query text. At request time the references resolve against
       * valueMap, for example "limit" taking the value of the limit field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("orders_by_distributor",
              "orders_by_distributor", mapOf(
              "id_center_of_distribution" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "center_distribution"
              ),
              "range_date_delivery_distributor" to mapOf(
                  "initial_date" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "initial_date"
                  ),
                  "end_date" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "end_date"
                  )
              ),
              "limit" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "limit"
              ),
              "offset" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "offset"
              )
          ), true, null))

      /**
       * readList returns null when the field is null. Otherwise each element is read as an object,
       * and Orders_by_distributor.invoke builds it from the reader for that element.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            orders_by_distributor = reader.readList(RESPONSE_FIELDS[0]) {
                it.readObject<Orders_by_distributor> {
                    Orders_by_distributor.invoke(it)
                }
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    }
  }

  /**
   * One order. The reader looks values up by the alias in the query, which is the first argument
   * of each ResponseField; for example, orderId comes from the key OrderId, which the query
   * aliases from id_transaction. The __typename default only applies when an instance is built in
   * code, because parsing always reads the value from the response.
   */
  data class Orders_by_distributor(
    val __typename: String = "ServiceOrderDistType",
    val orderId: Int?,
    val dispatchId: Int?,
    val dateDeliveryClient: Any?,
    val dateDeliveryDistributor: Any?,
    val datePlanDeliveryClient: Any?,
    val centerOfDistribution: CenterOfDistribution?,
    val deliveryAddress: DeliveryAddress?,
    val distributor: Distributor?,
    val products: List<Product?>?
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS order. Index i must describe the same property in the
     * array, in invoke and here, or values end up under the wrong key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeInt(RESPONSE_FIELDS[1], orderId)
        it.writeInt(RESPONSE_FIELDS[2], dispatchId)
        // The cast is needed because writeCustom takes a CustomTypeField. If the entry at this
        // index is not created with forCustomType, it throws ClassCastException.
        it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, dateDeliveryClient)
        it.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, dateDeliveryDistributor)
        it.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, datePlanDeliveryClient)
        it.writeObject(RESPONSE_FIELDS[6], centerOfDistribution?.marshaller())
        it.writeObject(RESPONSE_FIELDS[7], deliveryAddress?.marshaller())
        it.writeObject(RESPONSE_FIELDS[8], distributor?.marshaller())
        it.writeList(RESPONSE_FIELDS[9], products) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
    }

    companion object {
      /**
       * In each entry the first string is the response key, which is the alias, and the second is
       * the schema field. The trailing true marks the field as nullable, while __typename uses
       * false. The positions in this array are the indexes that invoke and marshaller use.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("OrderId", "id_transaction", null, true, null),
          ResponseField.forInt("DispatchId", "id_dispatch", null, true, null),
          ResponseField.forCustomType("DateDeliveryClient",
              "date_delivery_client", null, true, CustomType.DATETIME, null),
          ResponseField.forCustomType("DateDeliveryDistributor", "date_delivery_distributor", null,
              true, CustomType.DATETIME, null),
          ResponseField.forCustomType("DatePlanDeliveryClient",
              "date_plan_delivery_client", null, true, CustomType.DATETIME, null),
          ResponseField.forObject("CenterOfDistribution",
              "center_of_distribution", null, true, null),
          ResponseField.forObject("DeliveryAddress", "delivery_address", null, true, null),
          ResponseField.forObject("Distributor", "distributor", null, true, null),
          ResponseField.forList("Products", "products", null, true, null)
        )

      /**
       * __typename is read with !!, so a response without it throws a NullPointerException. Every
       * other property accepts null from the response.
       */
      operator fun invoke(reader: ResponseReader): Orders_by_distributor {
        return Orders_by_distributor(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            orderId = reader.readInt(RESPONSE_FIELDS[1]),
            dispatchId = reader.readInt(RESPONSE_FIELDS[2]),
            dateDeliveryClient = reader.readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
            dateDeliveryDistributor =
            reader.readCustomType(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
            datePlanDeliveryClient = reader.readCustomType(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
            centerOfDistribution = reader.readObject<CenterOfDistribution>(RESPONSE_FIELDS[6]) {
              CenterOfDistribution.invoke(it)
            },
            deliveryAddress = reader.readObject<DeliveryAddress>(RESPONSE_FIELDS[7]) {
              DeliveryAddress.invoke(it)
            },
            distributor = reader.readObject<Distributor>(RESPONSE_FIELDS[8]) {
              Distributor.invoke(it)
            },
            products = reader.readList(RESPONSE_FIELDS[9]) {
              it.readObject<Product> {
                Product.invoke(it)
              }
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Orders_by_distributor> =
          ResponseFieldMapper { Orders_by_distributor.invoke(it) }
    }
  }

  /**
   * name is read from spanish_name and barCode from code through the aliases in the query. The
   * providers field is declared with forObject, so it is read as a single Provider, not a list.
   */
  data class Product(
    val __typename: String = "ProductOrderType",
    val iD: Int?,
    val name: String?,
    val quantity: Int?,
    val barCode: String?,
    val provider: Provider?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeInt(RESPONSE_FIELDS[1], iD)
        it.writeString(RESPONSE_FIELDS[2], name)
        it.writeInt(RESPONSE_FIELDS[3], quantity)
        it.writeString(RESPONSE_FIELDS[4], barCode)
        it.writeObject(RESPONSE_FIELDS[5], provider?.marshaller())
    }

    companion object {
      /**
       * The positions here match the argument order in invoke and the write order in marshaller
       * below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("ID", "id", null, true, null),
          ResponseField.forString("Name", "spanish_name", null, true, null),
          ResponseField.forInt("Quantity", "quantity", null, true, null),
          ResponseField.forString("BarCode", "code", null, true, null),
          ResponseField.forObject("Provider", "providers", null, true, null)
        )

      /**
       * Builds a Product the same way Orders_by_distributor does, with provider nested one level
       * further down.
       */
      operator fun invoke(reader: ResponseReader): Product {
        return Product(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            iD = reader.readInt(RESPONSE_FIELDS[1]),
            name = reader.readString(RESPONSE_FIELDS[2]),
            quantity = reader.readInt(RESPONSE_FIELDS[3]),
            barCode = reader.readString(RESPONSE_FIELDS[4]),
            provider = reader.readObject<Provider>(RESPONSE_FIELDS[5]) {
              Provider.invoke(it)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { Product.invoke(it) }
    }
  }

  /**
   * Same shape as Distributor and CenterOfDistribution, but kept as its own type because its name
   * comes from provider_name and its default __typename differs.
   */
  data class Provider(
    val __typename: String = "OnlyProvidersType",
    val iD: Int?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeInt(RESPONSE_FIELDS[1], iD)
        it.writeString(RESPONSE_FIELDS[2], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("ID", "id", null, true, null),
          ResponseField.forString("Name", "provider_name", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): Provider {
        return Provider(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            iD = reader.readInt(RESPONSE_FIELDS[1]),
            name = reader.readString(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<Provider> = ResponseFieldMapper { Provider.invoke(it) }
    }
  }

  /**
   * The distributor of an order; its name is read from the schema field name.
   */
  data class Distributor(
    val __typename: String = "DistributorType",
    val iD: Int?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeInt(RESPONSE_FIELDS[1], iD)
        it.writeString(RESPONSE_FIELDS[2], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("ID", "id", null, true, null),
          ResponseField.forString("Name", "name", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): Distributor {
        return Distributor(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            iD = reader.readInt(RESPONSE_FIELDS[1]),
            name = reader.readString(RESPONSE_FIELDS[2])
        )
      }

      /**
       * Returns a fresh mapper that reads one Distributor through invoke.
       */
      fun Mapper(): ResponseFieldMapper<Distributor> = ResponseFieldMapper { Distributor.invoke(it)
          }
    }
  }

  /**
   * The address has no id. Its province is a nested object, so an address read from the response
   * can have a municipality but a null province.
   */
  data class DeliveryAddress(
    val __typename: String = "DeliveryAddressType",
    val municipality: String?,
    val province: Province?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], municipality)
        it.writeObject(RESPONSE_FIELDS[2], province?.marshaller())
    }

    companion object {
      /**
       * The query text puts spaces around the colon in "Municipality : municipality"; GraphQL
       * ignores them, so the response key is still Municipality.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("Municipality", "municipality", null, true, null),
          ResponseField.forObject("Province", "province", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): DeliveryAddress {
        return DeliveryAddress(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            municipality = reader.readString(RESPONSE_FIELDS[1]),
            province = reader.readObject<Province>(RESPONSE_FIELDS[2]) {
              Province.invoke(it)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<DeliveryAddress> = ResponseFieldMapper { DeliveryAddress.invoke(it) }
    }
  }

  /**
   * name is read from the schema field province_name.
   */
  data class Province(
    val __typename: String = "ProvincesType",
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("Name", "province_name", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): Province {
        return Province(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            name = reader.readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<Province> = ResponseFieldMapper { Province.invoke(it) }
    }
  }

  /**
   * The center an order belongs to, read with the same ID and Name aliases as Distributor.
   */
  data class CenterOfDistribution(
    val __typename: String = "CenterOfDistributionType",
    val iD: Int?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeInt(RESPONSE_FIELDS[1], iD)
        it.writeString(RESPONSE_FIELDS[2], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("ID", "id", null, true, null),
          ResponseField.forString("Name", "name", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): CenterOfDistribution {
        return CenterOfDistribution(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            iD = reader.readInt(RESPONSE_FIELDS[1]),
            name = reader.readString(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<CenterOfDistribution> = ResponseFieldMapper { CenterOfDistribution.invoke(it) }
    }
  }

  /**
   * Constants shared by every instance; the overrides near the top of the class return them.
   */
  companion object {
    const val OPERATION_ID: String =
        "5cc3df5d6f6e481b3f7515b7641973fccc0f17c8edb94c501bd3ad1f72167700"

    /**
     * Built once, when the companion object is initialized. ${'$'} produces a literal dollar sign,
     * because a bare $ would start a Kotlin string template. trimMargin removes everything up to
     * and including each leading |, and minify then shortens the whitespace. Each alias here must
     * equal a response name in the matching RESPONSE_FIELDS array.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query OrdersByDistributor(${'$'}center_distribution: Int!, ${'$'}initial_date: DateTime!, ${'$'}end_date: DateTime!, ${'$'}limit: Int!, ${'$'}offset: Int!) {
        |  orders_by_distributor(id_center_of_distribution: ${'$'}center_distribution, range_date_delivery_distributor: {initial_date: ${'$'}initial_date, end_date: ${'$'}end_date}, limit: ${'$'}limit, offset: ${'$'}offset) {
        |    __typename
        |    OrderId: id_transaction
        |    DispatchId: id_dispatch
        |    DateDeliveryClient: date_delivery_client
        |    DateDeliveryDistributor: date_delivery_distributor
        |    DatePlanDeliveryClient: date_plan_delivery_client
        |    CenterOfDistribution: center_of_distribution {
        |      __typename
        |      ID: id
        |      Name: name
        |    }
        |    DeliveryAddress : delivery_address {
        |      __typename
        |      Municipality : municipality
        |      Province: province {
        |        __typename
        |        Name: province_name
        |      }
        |    }
        |    Distributor: distributor {
        |      __typename
        |      ID: id
        |      Name: name
        |    }
        |    Products: products {
        |      __typename
        |      ID: id
        |      Name: spanish_name
        |      Quantity: quantity
        |      BarCode: code
        |      Provider: providers {
        |        __typename
        |        ID: id
        |        Name: provider_name
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Must equal the name after the query keyword in QUERY_DOCUMENT, which is OrdersByDistributor.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OrdersByDistributor"
    }
  }
}
