/*
 * Defines a GraphQL query, with no variables, for the center_of_distribution list, and turns each
 * JSON reply into Kotlin data classes. Outgoing requests pass this operation to
 * OperationRequestBodyComposer through the composeRequestBody overloads. Replies come back through
 * parse, where SimpleOperationResponseParser drives Data.Mapper. Data reads the top-level list and
 * hands each element to Center_of_distribution.invoke, and the marshallers write the same fields
 * back in the same order. Each RESPONSE_FIELDS array is read by index, so readers and writers must
 * stay aligned with its order.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class CenterDistributionQuery : Query<CenterDistributionQuery.Data, CenterDistributionQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The data type and the wrapped type are both Data, so the value is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query declares no arguments, so the shared empty variables object is used.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so that the BufferedSource overload does all the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query text and never uses a persisted-query id.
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
   * The only overload that lets the caller choose persisted-query and document options.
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

  data class Data(
    val center_of_distribution: List<Center_of_distribution?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null list skips the loop through value?, while a null element still writes a null entry,
      // so list positions are kept.
      it.writeList(RESPONSE_FIELDS[0], center_of_distribution) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The final true marks the list as nullable, which is why center_of_distribution is typed as
       * a nullable list.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("center_of_distribution", "center_of_distribution", null, true, null)
      )

      /**
       * Each list item is read as an object and built by Center_of_distribution.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          center_of_distribution = reader.readList(RESPONSE_FIELDS[0]) {
            it.readObject {
              Center_of_distribution.invoke(it)
            }
          }
      )

      fun Mapper() = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Center_of_distribution(
    val __typename: String = "CenterOfDistributionType",
    val active: Boolean?,
    val id: Int?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeBoolean(RESPONSE_FIELDS[1], active)
      it.writeInt(RESPONSE_FIELDS[2], id)
      it.writeString(RESPONSE_FIELDS[3], name)
    }

    companion object {
      /**
       * Only __typename is declared non-nullable (false), and the other three fields may be absent
       * or null.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("active", "active", null, true, null),
        ResponseField.forInt("id", "id", null, true, null),
        ResponseField.forString("name", "name", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Center_of_distribution =
          Center_of_distribution(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          active = reader.readBoolean(RESPONSE_FIELDS[1]),
          id = reader.readInt(RESPONSE_FIELDS[2]),
          name = reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper() = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "824e7fd45360ac46979620dd58d44e31b8cffd1721dfbb25d5c7e681ed8b986d"

    /**
     * Minified once, when the companion object is initialised, so every request reuses the
     * compacted text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query CenterDistribution {
          |  center_of_distribution {
          |    __typename
          |    active
          |    id
          |    name
          |  }
          |}
          """.trimMargin()
     )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name written in QUERY_DOCUMENT.
      override fun name() = "CenterDistribution"
    }
  }
}
