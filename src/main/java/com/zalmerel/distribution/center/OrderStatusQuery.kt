/*
 * Builds a GraphQL query that sends one integer order id and parses the returned
 * orders_by_distributor list into nested immutable data classes. A caller creates
 * OrderStatusQuery(orderId), and composeRequestBody serializes the minified document together with
 * the variables from the private variables object. Response bytes go through the parse overloads
 * into SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data then
 * builds each Orders_by_distributor item, and each item builds its Status and
 * Center_of_distribution. Every nested class keeps a RESPONSE_FIELDS array, and its invoke reader
 * and its marshaller writer use the same indices, so all three must change together.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class OrderStatusQuery(
  val orderId: Int
) : Query<OrderStatusQuery.Data, OrderStatusQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key "orderId" must match the $orderId variable in QUERY_DOCUMENT and the variableName in
    // Data's argument map; a different key would leave the argument unresolved.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("orderId", orderId)
    }

    // Writes the value as a non-null Int, which matches the Int! type declared for $orderId.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("orderId", orderId)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that the BufferedSource overload does the real parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the request body carries the full
   * query text rather than relying only on the operation id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Passes both flags through unchanged, so the caller picks whether the body includes the
   * document, the id or both.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns its input unchanged, because this query uses Data both as the parsed type and as the
   * wrapped type.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The Kotlin property orderId is filled from the response alias OrderId, which the query maps
   * onto the server field id_transaction.
   */
  data class Orders_by_distributor(
    val __typename: String = "ServiceOrderDistType",
    val orderId: Int?,
    val status: Status?,
    val center_of_distribution: Center_of_distribution?,
    val id_distributor: Int?
  ) {
    /**
     * A null status or center_of_distribution passes null to writeObject, so the field is written
     * as null and not skipped.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], orderId)
      writer.writeObject(RESPONSE_FIELDS[2], status?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], center_of_distribution?.marshaller())
      writer.writeInt(RESPONSE_FIELDS[4], id_distributor)
    }

    companion object {
      /**
       * Each entry gives the response name (the alias) first and the server field name second,
       * followed by arguments and the optional flag; only __typename is marked non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("OrderId", "id_transaction", null, true, null),
        ResponseField.forObject("Status", "status", null, true, null),
        ResponseField.forObject("center_of_distribution", "center_of_distribution", null, true, null),
        ResponseField.forInt("id_distributor", "id_distributor", null, true, null)
      )

      /**
       * __typename is read first and forced with !!, so a response that lacks it throws a
       * NullPointerException; the other fields may be null.
       */
      operator fun invoke(reader: ResponseReader): Orders_by_distributor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        return Orders_by_distributor(
            __typename = __typename!!,
            orderId = reader.readInt(RESPONSE_FIELDS[1]),
            status = reader.readObject<Status>(RESPONSE_FIELDS[2]) { reader ->
              Status(reader)
            },
            center_of_distribution =
                reader.readObject<Center_of_distribution>(RESPONSE_FIELDS[3]) { reader ->
                  Center_of_distribution(reader)
                },
            id_distributor = reader.readInt(RESPONSE_FIELDS[4])
        )
      }

      /**
       * Wraps invoke so that code expecting a ResponseFieldMapper can build this type.
       */
      fun Mapper(): ResponseFieldMapper<Orders_by_distributor> = ResponseFieldMapper { reader ->
        Orders_by_distributor(reader)
      }
    }
  }

  data class Status(
    val __typename: String = "StatusType",
    val iD: Int?,
    val message: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], iD)
      writer.writeString(RESPONSE_FIELDS[2], message)
    }

    companion object {
      /**
       * The response names ID and Message are aliases for the server fields id and message, so the
       * reader looks up the aliased keys.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("ID", "id", null, true, null),
        ResponseField.forString("Message", "message", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Status {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        return Status(
            __typename = __typename!!,
            iD = reader.readInt(RESPONSE_FIELDS[1]),
            message = reader.readString(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<Status> = ResponseFieldMapper { reader ->
        Status(reader)
      }
    }
  }

  /**
   * The names here match the server field names directly, because the query declares no aliases
   * for this object.
   */
  data class Center_of_distribution(
    val __typename: String = "CenterOfDistributionType",
    val name: String?,
    val id: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeInt(RESPONSE_FIELDS[2], id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forInt("id", "id", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Center_of_distribution {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        return Center_of_distribution(
            __typename = __typename!!,
            name = reader.readString(RESPONSE_FIELDS[1]),
            id = reader.readInt(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<Center_of_distribution> = ResponseFieldMapper { reader ->
        Center_of_distribution(reader)
      }
    }
  }

  data class Data(
    val orders_by_distributor: List<Orders_by_distributor?>?
  ) : Operation.Data {
    /**
     * If the list itself is null, forEach never runs; a null item inside the list is written as a
     * null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], orders_by_distributor) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeObject(value_?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The argument map binds id_transaction to the variable orderId. For OrderStatusQuery(42),
       * the field is resolved as orders_by_distributor(id_transaction: 42).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
            "orders_by_distributor", "orders_by_distributor",
            mapOf<String, Any>("id_transaction" to mapOf<String, Any>("kind" to "Variable",
            "variableName" to "orderId")), true, null)
      )

      /**
       * Both the list and its items may come back null; a non-null item is built through the same
       * invoke as Orders_by_distributor.
       */
      operator fun invoke(reader: ResponseReader): Data =
          Data(
              orders_by_distributor = reader.readList<Orders_by_distributor>(RESPONSE_FIELDS[0]) {
              listItemReader ->
            listItemReader.readObject<Orders_by_distributor> { reader ->
              Orders_by_distributor(reader)
            }
          }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  companion object {
    /**
     * A fixed identifier returned by operationId(); it does not depend on the orderId value.
     */
    const val OPERATION_ID: String =
        "bab8e4e1e88912df2c2aac0421077a2db595ab8e33cab5ded99fa67dbb4ff060"

    /**
     * The \$ escapes stop Kotlin string templates. The aliases in this text (OrderId, Status, ID,
     * Message) must match the response names in the RESPONSE_FIELDS arrays, or the reader will
     * find nothing under those keys.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query OrderStatus(\$orderId: Int!) {\n" +
            "  orders_by_distributor(id_transaction: \$orderId) {\n" +
            "    __typename\n" +
            "    OrderId: id_transaction\n" +
            "    Status: status {\n" +
            "      __typename\n" +
            "      ID: id\n" +
            "      Message: message\n" +
            "    }\n" +
            "    center_of_distribution {\n" +
            "      __typename\n" +
            "      name\n" +
            "      id\n" +
            "    }\n" +
            "    id_distributor\n" +
            "  }\n" +
            "}")

    /**
     * Returns "OrderStatus", the same name the query declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OrderStatus"
    }
  }
}
