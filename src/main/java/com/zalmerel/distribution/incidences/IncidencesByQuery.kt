/*
 * Builds the GraphQL query that fetches store incidences, filtered by up to five optional
 * arguments, and turns the JSON reply into a tree of immutable Kotlin objects. The outer class
 * holds the arguments, and its variables object turns the defined ones into a map and into the
 * variables that composeRequestBody writes. On the way back, every parse overload ends in
 * SimpleOperationResponseParser. That parser calls responseFieldMapper and so Data.invoke, which
 * reads storeIncidences and hands each nested object to the invoke of its own class. Each nested
 * class also has a marshaller that writes it back out through the same RESPONSE_FIELDS table it
 * was read with.
 */
package com.zalmerel.distribution.incidences

import com.apollographql.apollo.api.Input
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Each argument defaults to Input.absent(), so a bare IncidencesByQuery() yields an empty
 * variables map. Because this is a data class, equals, hashCode and copy use only these five
 * inputs. For example, IncidencesByQuery(limit = Input.fromNullable(20), orderId =
 * Input.fromNullable("A1")) sends only limit and orderId.
 */
data class IncidencesByQuery(
    val limit: Input<Int> = Input.absent(),
    val offset: Input<Int> = Input.absent(),
    val dispatchId: Input<Int> = Input.absent(),
    val distributorId: Input<Int> = Input.absent(),
    val orderId: Input<String> = Input.absent()
) : Query<IncidencesByQuery.Data, IncidencesByQuery.Data, Operation.Variables> {
    /**
     * Returns the fixed OPERATION_ID from the companion, which is the same for every instance
     * whatever its variables.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Hands out the one variables object tied to this instance; its methods read the inputs when
     * called, and since the inputs are vals the result never changes.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the raw and the wrapped result type, so the parsed value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The one-argument forms only supply ScalarTypeAdapters.DEFAULT, and the ByteString forms copy
     * the bytes into a new okio Buffer. All four overloads therefore end in
     * SimpleOperationResponseParser.
     */
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Both short forms use autoPersistQueries = false and withQueryDocument = true, so the body
     * carries the full minified QUERY_DOCUMENT along with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(
            false,
            true,
            scalarTypeAdapters
        )

    override fun composeRequestBody(): ByteString =
        composeRequestBody(
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )

    /**
     * Lets the caller pick the flags; the composer reads what it needs from this operation through
     * the overrides above, including the variables marshaller.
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
     * The parser uses this mapper for the top-level data object; it builds Data through
     * Data.invoke(reader), exactly as Data.Mapper() does.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { Data(it) }

    companion object {
        /**
         * Fixed identifier returned by operationId(); nothing in this class derives it from
         * QUERY_DOCUMENT, so editing the query text leaves it unchanged.
         */
        const val OPERATION_ID: String =
            "bf5f2fb592a82f420df6340a7ff1e266d18c8c771a275980e080cf92f73dd8f3"
        /**
         * Variable names in this header must match the argument maps in Data.RESPONSE_FIELDS and
         * the keys written by variables. ${'$'} puts a literal dollar sign into the raw
         * string. trimMargin strips everything up to each "|", and minify then collapses the
         * whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """query IncidencesBy(${'$'}limit: Int, ${'$'}offset: Int, ${'$'}dispatchId: Int, ${'$'}distributorId: Int, ${'$'}orderId: String) {
        |  storeIncidences(limit: ${'$'}limit, offset:${'$'}offset, dispatchId:${'$'}dispatchId, distributorId:${'$'}distributorId, orderId:${'$'}orderId) {
        |    __typename
        |    registeredBy {
        |      __typename
        |      fullName
        |    }
        |    items {
        |      __typename
        |      productId: relatedId
        |      dispatchId
        |      productName: relatedName
        |      amount
        |      provider {
        |        __typename
        |        id
        |        name
        |      }
        |      problemCategory {
        |        __typename
        |        id
        |        name
        |        description
        |        type
        |      }
        |    }
        |    order {
        |      __typename
        |      orderId: relatedId
        |    }
        |  }
        |}
            """.trimMargin()
        )
        /**
         * Matches the name after the query keyword in QUERY_DOCUMENT; it is created once in the
         * companion and shared by every instance.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "IncidencesBy"
        }
    }

    /**
     * Top-level result: storeIncidences is null when the list is null in the response, and any
     * entry may also be null because readObject can yield null.
     */
    data class Data(val storeIncidences: List<StoreIncidence?>?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // Writes the list back under the response name storeIncidences; a null list skips the
            // loop, and a null entry is written as a null object.
            it.writeList(RESPONSE_FIELDS[0], storeIncidences) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Single entry, addressed as index 0 by both marshaller and invoke. The true flag
             * marks the list as optional. Each argument entry points at a variable by name, so
             * renaming an argument here needs the same change in valueMap and marshaller below.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "storeIncidences",
                    "storeIncidences",
                    mapOf<String, Any>(
                        "limit" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "limit"
                        ),
                        "offset" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "offset"
                        ),
                        "dispatchId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "dispatchId"
                        ),
                        "distributorId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "distributorId"
                        ),
                        "orderId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "orderId"
                        )
                    ), true, null
                )
            )

            /**
             * readList walks the JSON array, and for each element readObject hands a reader
             * positioned on that element to StoreIncidence.invoke. JvmStatic with JvmName lets
             * Java callers use Data.invoke(reader).
             */
            @JvmStatic
            @JvmName("invoke")
            operator fun invoke(reader: ResponseReader): Data = Data(
                storeIncidences = reader.readList(RESPONSE_FIELDS[0]) { reader ->
                    reader.readObject<StoreIncidence> { reader ->
                        StoreIncidence(
                            reader
                        )
                    }
                }
            )

            /**
             * Builds the same mapper as responseFieldMapper(), reachable statically without a
             * query instance.
             */
            @JvmStatic
            @JvmName("Mapper")
            fun Mapper(): ResponseFieldMapper<Data> =
                ResponseFieldMapper { Data(it) }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand; invoke always takes
     * the value from the response.
     */
    data class StoreIncidence(
        val __typename: String = "StoreIncidence",
        val registeredBy: RegisteredBy?,
        val items: List<Item?>?,
        val order: Order?
    ) {
        /**
         * Writes fields in the same order and with the same RESPONSE_FIELDS entries that invoke
         * reads. Nested objects contribute their own marshallers, and a null object passes a null
         * marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], registeredBy?.marshaller())
            it.writeList(RESPONSE_FIELDS[2], items) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
            it.writeObject(RESPONSE_FIELDS[3], order?.marshaller())
        }

        companion object {
            /**
             * Indexes are fixed: 0 __typename, 1 registeredBy, 2 items, 3 order. Marshaller and
             * invoke both address entries by these numbers, so inserting a field means renumbering
             * both. Only __typename is non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "registeredBy",
                    "registeredBy",
                    null,
                    true,
                    null
                ),
                ResponseField.forList("items", "items", null, true, null),
                ResponseField.forObject("order", "order", null, true, null)
            )

            /**
             * __typename is unwrapped with !!, so a response without it throws a
             * NullPointerException here instead of producing a half-filled object; the other three
             * fields just become null.
             */
            @JvmStatic
            @JvmName("invoke")
            operator fun invoke(reader: ResponseReader): StoreIncidence = StoreIncidence(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                registeredBy = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    RegisteredBy(reader)
                },
                items = reader.readList(RESPONSE_FIELDS[2]) { reader ->
                    reader.readObject<Item> { Item(it) }
                },
                order = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                    Order(reader)
                }
            )

            @JvmStatic
            @JvmName("Mapper")
            fun Mapper(): ResponseFieldMapper<StoreIncidence> =
                ResponseFieldMapper { StoreIncidence(it) }
        }
    }

    /**
     * Holds only the aliased id: the response key is orderId, while the schema field is relatedId.
     */
    data class Order(
        val __typename: String = "Order",
        val orderId: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], orderId)
        }

        companion object {
            /**
             * forString takes the response name first and the schema field second, and the reader
             * looks up the JSON key orderId that the alias in the query produces. For example,
             * {"__typename":"Order","orderId":"A1"} gives Order("Order", "A1").
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("orderId", "relatedId", null, true, null)
            )

            @JvmStatic
            @JvmName("invoke")
            operator fun invoke(reader: ResponseReader): Order = Order(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                orderId = reader.readString(RESPONSE_FIELDS[1])
            )

            @JvmStatic
            @JvmName("Mapper")
            fun Mapper(): ResponseFieldMapper<Order> =
                ResponseFieldMapper { Order(it) }
        }
    }

    /**
     * One line of an incidence. productId and productName are aliases of relatedId and relatedName
     * in the query, so renaming an alias in QUERY_DOCUMENT needs the same change in the first
     * argument of the matching ResponseField.
     */
    data class Item(
        val __typename: String = "StoreItem",
        val productId: Int?,
        val dispatchId: Int?,
        val productName: String?,
        val amount: Int?,
        val provider: Provider?,
        val problemCategory: ProblemCategory?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], productId)
            it.writeInt(RESPONSE_FIELDS[2], dispatchId)
            it.writeString(RESPONSE_FIELDS[3], productName)
            it.writeInt(RESPONSE_FIELDS[4], amount)
            it.writeObject(RESPONSE_FIELDS[5], provider?.marshaller())
            it.writeObject(RESPONSE_FIELDS[6], problemCategory?.marshaller())
        }

        companion object {
            /**
             * Order follows the constructor: 0 __typename, 1 productId, 2 dispatchId, 3
             * productName, 4 amount, 5 provider, 6 problemCategory. Marshaller and invoke use the
             * same numbers.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("productId", "relatedId", null, true, null),
                ResponseField.forInt("dispatchId", "dispatchId", null, true, null),
                ResponseField.forString(
                    "productName",
                    "relatedName",
                    null,
                    true,
                    null
                ),
                ResponseField.forInt("amount", "amount", null, true, null),
                ResponseField.forObject("provider", "provider", null, true, null),
                ResponseField.forObject(
                    "problemCategory",
                    "problemCategory",
                    null,
                    true,
                    null
                )
            )

            /**
             * Each numeric field is read as nullable, so a missing or null amount stays null
             * rather than becoming 0. For example, {"productId":7,"amount":3,"provider":null,...}
             * yields productId 7, amount 3 and provider null, while problemCategory goes through
             * ProblemCategory.invoke when present.
             */
            @JvmStatic
            @JvmName("invoke")
            operator fun invoke(reader: ResponseReader): Item = Item(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                productId = reader.readInt(RESPONSE_FIELDS[1])?.toInt(),
                dispatchId = reader.readInt(RESPONSE_FIELDS[2])?.toInt(),
                productName = reader.readString(RESPONSE_FIELDS[3]),
                amount = reader.readInt(RESPONSE_FIELDS[4])?.toInt(),
                provider = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                    Provider(
                        reader
                    )
                },
                problemCategory = reader.readObject(RESPONSE_FIELDS[6]) { reader ->
                    ProblemCategory(reader)
                }
            )

            @JvmStatic
            @JvmName("Mapper")
            fun Mapper(): ResponseFieldMapper<Item> =
                ResponseFieldMapper { Item(it) }
        }
    }

    /**
     * Every field except __typename is optional, and type is kept as a plain string rather than an
     * enum.
     */
    data class ProblemCategory(
        val __typename: String = "ProblemCategory",
        val id: Int?,
        val name: String?,
        val description: String?,
        val type: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], id)
            it.writeString(RESPONSE_FIELDS[2], name)
            it.writeString(RESPONSE_FIELDS[3], description)
            it.writeString(RESPONSE_FIELDS[4], type)
        }

        companion object {
            /**
             * Indexes 0 to 4 follow the constructor order and are shared by marshaller and invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString(
                    "description",
                    "description",
                    null,
                    true,
                    null
                ),
                ResponseField.forString("type", "type", null, true, null)
            )

            @JvmStatic
            @JvmName("invoke")
            operator fun invoke(reader: ResponseReader): ProblemCategory = ProblemCategory(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readInt(RESPONSE_FIELDS[1])?.toInt(),
                name = reader.readString(RESPONSE_FIELDS[2]),
                description = reader.readString(RESPONSE_FIELDS[3]),
                type = reader.readString(RESPONSE_FIELDS[4])
            )

            @JvmStatic
            @JvmName("Mapper")
            fun Mapper(): ResponseFieldMapper<ProblemCategory> =
                ResponseFieldMapper { ProblemCategory(it) }
        }
    }

    /**
     * Read and written through indexes 0 to 2 of its RESPONSE_FIELDS, in the same way as the other
     * nested classes.
     */
    data class Provider(
        val __typename: String = "Provider",
        val id: Int?,
        val name: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], id)
            it.writeString(RESPONSE_FIELDS[2], name)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null)
            )

            @JvmStatic
            @JvmName("invoke")
            operator fun invoke(reader: ResponseReader): Provider = Provider(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readInt(RESPONSE_FIELDS[1])?.toInt(),
                name = reader.readString(RESPONSE_FIELDS[2])
            )

            @JvmStatic
            @JvmName("Mapper")
            fun Mapper(): ResponseFieldMapper<Provider> =
                ResponseFieldMapper { Provider(it) }
        }
    }

    /**
     * Holds only fullName, the single field the query selects under registeredBy, besides
     * __typename.
     */
    data class RegisteredBy(
        val __typename: String = "SystemUser",
        val fullName: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], fullName)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("fullName", "fullName", null, true, null)
            )

            @JvmStatic
            @JvmName("invoke")
            operator fun invoke(reader: ResponseReader): RegisteredBy = RegisteredBy(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fullName = reader.readString(RESPONSE_FIELDS[1])
            )

            @JvmStatic
            @JvmName("Mapper")
            fun Mapper(): ResponseFieldMapper<RegisteredBy> =
                ResponseFieldMapper { RegisteredBy(it) }
        }
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call, with one key per defined input. Absent inputs are left
        // out, while an input defined with a null value adds its key with null, so the two cases
        // stay distinct. For example, setting only offset = Input.fromNullable(40) gives
        // {"offset": 40}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { map ->
            if (limit.defined) {
                map["limit"] = limit.value
            }
            if (offset.defined) {
                map["offset"] = offset.value
            }
            if (dispatchId.defined) {
                map["dispatchId"] = dispatchId.value
            }
            if (distributorId.defined) {
                map["distributorId"] = distributorId.value
            }
            if (orderId.defined) {
                map["orderId"] = orderId.value
            }
        }

        // Writes the same keys as valueMap in the same order, using writeInt for the four Int
        // inputs and writeString for orderId. The composer serializes this as the variables of the
        // request body.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            if (limit.defined) {
                it.writeInt("limit", limit.value)
            }
            if (offset.defined) {
                it.writeInt("offset", offset.value)
            }
            if (dispatchId.defined) {
                it.writeInt("dispatchId", dispatchId.value)
            }
            if (distributorId.defined) {
                it.writeInt("distributorId", distributorId.value)
            }
            if (orderId.defined) {
                it.writeString("orderId", orderId.value)
            }
        }
    }
}
