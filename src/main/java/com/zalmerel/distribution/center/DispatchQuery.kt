/*
 * Models one GraphQL query for Apollo: it sends a center id, a DateTime range and limit/offset
 * paging values, and turns the orders_by_providers reply into nested Kotlin data classes. On the
 * way out, the variables object supplies the five inputs and composeRequestBody joins them with
 * QUERY_DOCUMENT into a request body. On the way back, parse passes the bytes to
 * SimpleOperationResponseParser, whose mapper runs Data.invoke, which reads Orders_by_provider and
 * then its nested objects. Each nested class keeps a private RESPONSE_FIELDS array that its invoke
 * and marshaller both index by position, so that array, the aliases in QUERY_DOCUMENT and the
 * constructor must stay in step.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.zalmerel.distribution.center.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The five constructor values are the query's only inputs, and because variables is declared in
 * the body, equals and hashCode compare just these five. Example: DispatchQuery(3, start, end, 20,
 * 40).variables().valueMap() yields center_distribution=3, initial_date=start, end_date=end,
 * limit=20, offset=40.
 */
data class DispatchQuery(
	val center_distribution: Int,
	val initial_date: Any,
	val end_date: Any,
	val limit: Int,
	val offset: Int
) : Query<DispatchQuery.Data, DispatchQuery.Data, Operation.Variables> {
	/**
	 * Returns the fixed OPERATION_ID constant, which nothing here derives from the query text.
	 */
	override fun operationId(): String = OPERATION_ID

	/**
	 * Returns the minified query text built once in the companion object, so every instance shares
	 * the same string.
	 */
	override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * Data is both the raw and the wrapped result type, so the parsed value passes through
	 * unchanged, null included.
	 */
	override fun wrapData(data: Data?): Data? = data

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// mutableMapOf keeps insertion order, so the keys come out in the order the query declares
		// its variables.
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
			this["center_distribution"] = this@DispatchQuery.center_distribution
			this["initial_date"] = this@DispatchQuery.initial_date
			this["end_date"] = this@DispatchQuery.end_date
			this["limit"] = this@DispatchQuery.limit
			this["offset"] = this@DispatchQuery.offset
		}

		// The date values are typed Any and written as CustomType.DATETIME, so their encoding
		// depends on the DATETIME adapter in the ScalarTypeAdapters in use. The Int values are
		// written directly.
		override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
			writer.writeInt("center_distribution", this@DispatchQuery.center_distribution)
			writer.writeCustom("initial_date", CustomType.DATETIME, this@DispatchQuery.initial_date)
			writer.writeCustom("end_date", CustomType.DATETIME, this@DispatchQuery.end_date)
			writer.writeInt("limit", this@DispatchQuery.limit)
			writer.writeInt("offset", this@DispatchQuery.offset)
		}
	}

	/**
	 * Returns the same variables object on every call rather than building a new one.
	 */
	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * Entry point for reading a reply. The mapper calls Data.invoke, which reads the whole tree of
	 * orders in one pass.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

	/**
	 * Reads a whole JSON reply from the source, data and errors, using the given adapters to turn
	 * DATETIME and DECIMAL values into objects.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * Writes the bytes into a new okio Buffer so they can be read as a BufferedSource, then
	 * delegates to the overload above.
	 */
	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
			parse(Buffer().write(byteString), scalarTypeAdapters)
	/**
	 * Both overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so custom scalars
	 * are read with whatever that default set provides.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
	/**
	 * Always sends the full query text with automatic persisted queries off. Only the scalar
	 * adapters vary.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(
			operation = this,
			autoPersistQueries = false,
			withQueryDocument = true,
			scalarTypeAdapters = scalarTypeAdapters
	)

	/**
	 * Same as the overload above but with ScalarTypeAdapters.DEFAULT, so the DATETIME variables
	 * are encoded by the default adapters.
	 */
	override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
			operation = this,
			autoPersistQueries = false,
			withQueryDocument = true,
			scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
	)

	/**
	 * Passes the caller's flags to OperationRequestBodyComposer unchanged. With withQueryDocument
	 * false, the body leaves out QUERY_DOCUMENT.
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
	 * Root of the reply. orders_by_providers is null when the field comes back null, and any
	 * single entry may also be null.
	 */
	data class Data(
		val orders_by_providers: List<Orders_by_provider?>?
	) : Operation.Data {
		// Null entries in the list produce no written item, and a null list writes the field as
		// null.
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeList(RESPONSE_FIELDS[0], orders_by_providers) { list, listItemWriter -> list?.forEach { it?.let { item -> listItemWriter.writeObject(item.marshaller()) } } }
		}

		companion object {
			/**
			 * The argument map mirrors the arguments in QUERY_DOCUMENT. dispatch_status is the
			 * fixed value Confirmed, each Variable entry names a key of the variables map, and
			 * range_date_delivery_provider nests the two date variables the same way the query
			 * does. The true marks the field optional, which is why Data allows a null list.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forList("orders_by_providers", "orders_by_providers", mapOf<String,
						Any>(
					"dispatch_status" to "Confirmed", 
					"id_center_of_distribution" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "center_distribution"
					), 
					"range_date_delivery_provider" to mapOf<String, Any>(
						"initial_date" to mapOf<String, Any>(
							"kind" to "Variable",
							"variableName" to "initial_date"
						),
						"end_date" to mapOf<String, Any>(
							"kind" to "Variable",
							"variableName" to "end_date"
						)
					), 
					"limit" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "limit"
					), 
					"offset" to mapOf<String, Any>(
						"kind" to "Variable",
						"variableName" to "offset"
					)
				), true, null)
			)

			/**
			 * Reads the list with one nested readObject per entry and hands each element's reader
			 * to Orders_by_provider.invoke.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
						orders_by_providers = reader.readList<Orders_by_provider>(RESPONSE_FIELDS[0]) { reader ->
					reader.readObject<Orders_by_provider> { reader -> Orders_by_provider.invoke(reader) }
				}
				)
			}

			/**
			 * Wraps invoke so the class can be passed wherever a ResponseFieldMapper is expected.
			 */
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * One order entry. Each property comes from an aliased field: for example, orderId comes from
	 * id_transaction, and totalImport comes from total_import as a DECIMAL custom scalar.
	 */
	data class Orders_by_provider(
		val __typename: String = "ServicesOrderType",
		val orderId: Int?,
		val dispatchId: Int?,
		val dateApproval: Any?,
		val dateConfirmProvider: Any?,
		val dateDeliveryProvider: Any?,
		val totalImport: Any?,
		val providerId: Int?,
		val status: Status?,
		val deliveryAddress: DeliveryAddress?,
		val provider: Provider?,
		val products: List<Product?>?
	) {
		/**
		 * Writes each field at the same position that invoke reads it from. A null nested object
		 * is written as null instead of calling its marshaller.
		 */
		fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter): Unit {
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeInt(RESPONSE_FIELDS[1], orderId)
				writer.writeInt(RESPONSE_FIELDS[2], dispatchId)
				// The cast holds only while positions 3 to 6 are forCustomType entries. Moving an
				// entry in RESPONSE_FIELDS would raise a ClassCastException here and in invoke.
				writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, dateApproval)
				writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, dateConfirmProvider)
				writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, dateDeliveryProvider)
				writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, totalImport)
				writer.writeInt(RESPONSE_FIELDS[7], providerId)
				writer.writeObject(RESPONSE_FIELDS[8], status?.marshaller())
				writer.writeObject(RESPONSE_FIELDS[9], deliveryAddress?.marshaller())
				writer.writeObject(RESPONSE_FIELDS[10], provider?.marshaller())
				// Null products are skipped, just as in Data's marshaller.
				writer.writeList(RESPONSE_FIELDS[11], products) { list: List<Product?>?, listItemWriter: ResponseWriter.ListItemWriter -> list?.forEach { it?.let { item: Product -> listItemWriter.writeObject(item.marshaller()) } } }
			}
		}

		companion object {
			/**
			 * The first argument is the response key in the reply and matches the alias in
			 * QUERY_DOCUMENT. The second is the schema field, and true marks the field nullable,
			 * so only __typename is required.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("OrderId", "id_transaction", null, true, null),
				ResponseField.forInt("DispatchId", "id_dispatch", null, true, null),
				ResponseField.forCustomType("DateApproval", "date_approval", null, true, CustomType.DATETIME,
						null),
				ResponseField.forCustomType("DateConfirmProvider", "date_confirm_provider", null, true,
				CustomType.DATETIME, null),
				ResponseField.forCustomType("DateDeliveryProvider", "date_delivery_provider", null, true,
				CustomType.DATETIME, null),
				ResponseField.forCustomType("TotalImport", "total_import", null, true, CustomType.DECIMAL, null),
				ResponseField.forInt("ProviderId", "id_provider", null, true, null),
				ResponseField.forObject("Status", "status", null, true, null),
				ResponseField.forObject("DeliveryAddress", "delivery_address", null, true, null),
				ResponseField.forObject("Provider", "provider", null, true, null),
				ResponseField.forList("Products", "products", null, true, null)
			)

			/**
			 * readString(...)!! throws a NullPointerException when __typename is missing or null,
			 * so the constructor default applies only when a caller builds the object directly.
			 * Every other field may come back null.
			 */
			operator fun invoke(reader: ResponseReader): Orders_by_provider {
				return Orders_by_provider(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						orderId = reader.readInt(RESPONSE_FIELDS[1]),
						dispatchId = reader.readInt(RESPONSE_FIELDS[2]),
						dateApproval = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
						dateConfirmProvider = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
						dateDeliveryProvider = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
						totalImport = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
						providerId = reader.readInt(RESPONSE_FIELDS[7]),
						status = reader.readObject<Status>(RESPONSE_FIELDS[8]) { reader -> Status.invoke(reader) },
						deliveryAddress = reader.readObject<DeliveryAddress>(RESPONSE_FIELDS[9]) { reader -> DeliveryAddress.invoke(reader) },
						provider = reader.readObject<Provider>(RESPONSE_FIELDS[10]) { reader -> Provider.invoke(reader) },
						products = reader.readList<Product>(RESPONSE_FIELDS[11]) { reader -> reader.readObject<Product> { Product.invoke(it) } }
				)
			}

			fun Mapper(): ResponseFieldMapper<Orders_by_provider> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * One product line in an order: productName is read from spanish_name, combo from the field
	 * named kind, and price as a DECIMAL custom scalar.
	 */
	data class Product(
		val __typename: String = "ProductOrderType",
		val iD: Int?,
		val barCode: String?,
		val productName: String?,
		val quantity: Int?,
		val price: Any?,
		val combo: Int?,
		val distributor: Distributor?
	) {
		/**
		 * Field order follows RESPONSE_FIELDS, and index 5 must remain the forCustomType entry for
		 * the cast to succeed.
		 */
		fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter): Unit {
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeInt(RESPONSE_FIELDS[1], iD)
				writer.writeString(RESPONSE_FIELDS[2], barCode)
				writer.writeString(RESPONSE_FIELDS[3], productName)
				writer.writeInt(RESPONSE_FIELDS[4], quantity)
				writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, price)
				writer.writeInt(RESPONSE_FIELDS[6], combo)
				writer.writeObject(RESPONSE_FIELDS[7], distributor?.marshaller())
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("ID", "id", null, true, null),
				ResponseField.forString("BarCode", "code", null, true, null),
				ResponseField.forString("ProductName", "spanish_name", null, true, null),
				ResponseField.forInt("Quantity", "quantity", null, true, null),
				ResponseField.forCustomType("Price", "price_provider", null, true, CustomType.DECIMAL, null),
				ResponseField.forInt("Combo", "kind", null, true, null),
				ResponseField.forObject("Distributor", "distributor", null, true, null)
			)

			/**
			 * Like the other invoke functions, this fails on a null __typename and leaves every
			 * other field nullable. distributor is read only when the nested object is present.
			 */
			operator fun invoke(reader: ResponseReader): Product {
				return Product(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						iD = reader.readInt(RESPONSE_FIELDS[1]),
						barCode = reader.readString(RESPONSE_FIELDS[2]),
						productName = reader.readString(RESPONSE_FIELDS[3]),
						quantity = reader.readInt(RESPONSE_FIELDS[4]),
						price = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
						combo = reader.readInt(RESPONSE_FIELDS[6]),
						distributor = reader.readObject<Distributor>(RESPONSE_FIELDS[7]) { reader -> Distributor.invoke(reader) }
				)
			}

			fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * The distributor of a product, read from the Id and Name aliases.
	 */
	data class Distributor(
		val __typename: String = "DistributorType",
		val id: Int?,
		val name: String?
	) {
		fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter): Unit {
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeInt(RESPONSE_FIELDS[1], id)
				writer.writeString(RESPONSE_FIELDS[2], name)
			}
		}

		companion object {
			/**
			 * The response key Id must match the alias written as "Id : id" in QUERY_DOCUMENT.
			 * GraphQL allows the space before the colon, and it does not change the alias.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("Id", "id", null, true, null),
				ResponseField.forString("Name", "name", null, true, null)
			)

			operator fun invoke(reader: ResponseReader): Distributor {
				return Distributor(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						id = reader.readInt(RESPONSE_FIELDS[1]),
						name = reader.readString(RESPONSE_FIELDS[2])
				)
			}

			fun Mapper(): ResponseFieldMapper<Distributor> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * The provider of an order, whose name is read from provider_name.
	 */
	data class Provider(
		val __typename: String = "ProvidersType",
		val name: String?,
		val iD: Int?
	) {
		fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter): Unit {
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeString(RESPONSE_FIELDS[1], name)
				writer.writeInt(RESPONSE_FIELDS[2], iD)
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("Name", "provider_name", null, true, null),
				ResponseField.forInt("ID", "id", null, true, null)
			)

			operator fun invoke(reader: ResponseReader): Provider {
				return Provider(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						name = reader.readString(RESPONSE_FIELDS[1]),
						iD = reader.readInt(RESPONSE_FIELDS[2])
				)
			}

			fun Mapper(): ResponseFieldMapper<Provider> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * The delivery location of an order: a nested Province object plus a plain municipality
	 * string.
	 */
	data class DeliveryAddress(
		val __typename: String = "DeliveryAddressType",
		val province: Province?,
		val municipality: String?
	) {
		fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter): Unit {
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				// A null province writes a null object instead of calling its marshaller.
				writer.writeObject(RESPONSE_FIELDS[1], province?.marshaller())
				writer.writeString(RESPONSE_FIELDS[2], municipality)
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forObject("Province", "province", null, true, null),
				ResponseField.forString("Municipality", "municipality", null, true, null)
			)

			operator fun invoke(reader: ResponseReader): DeliveryAddress {
				return DeliveryAddress(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						province = reader.readObject<Province>(RESPONSE_FIELDS[1]) { reader -> Province.invoke(reader) },
						municipality = reader.readString(RESPONSE_FIELDS[2])
				)
			}

			fun Mapper(): ResponseFieldMapper<DeliveryAddress> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * Holds the province name, read from province_name.
	 */
	data class Province(
		val __typename: String = "ProvincesType",
		val provinceName: String?
	) {
		fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter): Unit {
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeString(RESPONSE_FIELDS[1], provinceName)
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("ProvinceName", "province_name", null, true, null)
			)

			operator fun invoke(reader: ResponseReader): Province {
				return Province(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						provinceName = reader.readString(RESPONSE_FIELDS[1])
				)
			}

			fun Mapper(): ResponseFieldMapper<Province> = ResponseFieldMapper { invoke(it) }
		}
	}

	/**
	 * An order's status, with its numeric id and message text.
	 */
	data class Status(
		val __typename: String = "StatusType",
		val iD: Int?,
		val message: String?
	) {
		fun marshaller(): ResponseFieldMarshaller = object: ResponseFieldMarshaller {
			override fun marshal(writer: ResponseWriter): Unit {
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeInt(RESPONSE_FIELDS[1], iD)
				writer.writeString(RESPONSE_FIELDS[2], message)
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("ID", "id", null, true, null),
				ResponseField.forString("Message", "message", null, true, null)
			)

			operator fun invoke(reader: ResponseReader): Status {
				return Status(
						__typename = reader.readString(RESPONSE_FIELDS[0])!!,
						iD = reader.readInt(RESPONSE_FIELDS[1]),
						message = reader.readString(RESPONSE_FIELDS[2])
				)
			}

			fun Mapper(): ResponseFieldMapper<Status> = ResponseFieldMapper { invoke(it) }
		}
	}

	companion object {
		/**
		 * A fixed 64-character value returned by operationId(). Editing QUERY_DOCUMENT does not
		 * change it.
		 */
		const val OPERATION_ID: String =
				"9759dc322df21a0f406e4aae5ae166ddc50ef6112fb64d35c4a7935e76669af8"

		/**
		 * Each ${'$'} template puts a literal dollar sign in the raw string, trimMargin strips
		 * everything up to the leading bar on each line, and QueryDocumentMinifier then collapses
		 * the whitespace. Every alias here must match a response key in some RESPONSE_FIELDS
		 * array, and every variable must match a key in valueMap.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query Dispatch(${'$'}center_distribution: Int!, ${'$'}initial_date: DateTime!, ${'$'}end_date: DateTime!, ${'$'}limit: Int!, ${'$'}offset: Int!) {
          |  orders_by_providers(dispatch_status: Confirmed, id_center_of_distribution:${'$'}center_distribution, range_date_delivery_provider: {initial_date: ${'$'}initial_date, end_date: ${'$'}end_date}, limit: ${'$'}limit, offset: ${'$'}offset) {
          |    __typename
          |    OrderId: id_transaction
          |    DispatchId: id_dispatch
          |    DateApproval: date_approval
          |    DateConfirmProvider: date_confirm_provider
          |    DateDeliveryProvider: date_delivery_provider
          |    TotalImport: total_import
          |    ProviderId: id_provider
          |    Status: status {
          |      __typename
          |      ID: id
          |      Message: message
          |    }
          |    DeliveryAddress: delivery_address {
          |      __typename
          |      Province: province {
          |        __typename
          |        ProvinceName: province_name
          |      }
          |      Municipality: municipality
          |    }
          |    Provider: provider {
          |      __typename
          |      Name: provider_name
          |      ID: id
          |    }
          |    Products: products {
          |      __typename
          |      ID: id
          |      BarCode: code
          |      ProductName: spanish_name
          |      Quantity: quantity
          |      Price: price_provider
          |      Combo: kind
          |      Distributor: distributor {
          |        __typename
          |        Id : id
          |        Name: name
          |      }
          |    }
          |  }
          |}""".trimMargin())

		/**
		 * Returns Dispatch, the same name the query document declares after the query keyword.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "Dispatch"
		}
	}
}
