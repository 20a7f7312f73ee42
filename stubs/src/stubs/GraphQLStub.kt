// Stands in for the two GraphQL servers: the orders server (server_graphql_url, /graphql) and the
// incidences server (server_incidences_url, /incidences/graphql). graphql-java executes the app's
// documents against schemas that hold only the fields those documents ask for.
package stubs

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphQLContext
import graphql.execution.CoercedVariables
import graphql.language.FloatValue
import graphql.language.IntValue
import graphql.language.StringValue
import graphql.language.Value
import graphql.schema.Coercing
import graphql.schema.CoercingParseLiteralException
import graphql.schema.CoercingParseValueException
import graphql.schema.CoercingSerializeException
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.TypeRuntimeWiring
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

private const val ORDERS_SDL = """
scalar DateTime
scalar Decimal
enum DispatchStatus { Confirmed }
input RangeDate { initial_date: DateTime, end_date: DateTime }
type Query {
  orders_by_providers(dispatch_status: DispatchStatus, id_center_of_distribution: Int, range_date_delivery_provider: RangeDate, limit: Int, offset: Int): [ServicesOrderType]
  orders_by_distributor(id_center_of_distribution: Int, range_date_delivery_distributor: RangeDate, limit: Int, offset: Int, id_transaction: Int): [ServiceOrderDistType]
  center_of_distribution: [CenterOfDistributionType]
}
type ServicesOrderType {
  id_transaction: Int, id_dispatch: Int, date_approval: DateTime, date_confirm_provider: DateTime, date_delivery_provider: DateTime,
  total_import: Decimal, id_provider: Int, status: StatusType, delivery_address: DeliveryAddressType, provider: ProvidersType, products: [ProductOrderType]
}
type ServiceOrderDistType {
  id_transaction: Int, id_dispatch: Int, date_delivery_client: DateTime, date_delivery_distributor: DateTime, date_plan_delivery_client: DateTime,
  center_of_distribution: CenterOfDistributionType, delivery_address: DeliveryAddressType, distributor: DistributorType, products: [ProductOrderType],
  status: StatusType, id_distributor: Int
}
type ProductOrderType {
  id: Int, code: String, spanish_name: String, quantity: Int, price_provider: Decimal, kind: Int, distributor: DistributorType, providers: OnlyProvidersType
}
type StatusType { id: Int, message: String }
type DeliveryAddressType { province: ProvincesType, municipality: String }
type ProvincesType { province_name: String }
type ProvidersType { id: Int, provider_name: String }
type OnlyProvidersType { id: Int, provider_name: String }
type DistributorType { id: Int, name: String }
type CenterOfDistributionType { id: Int, name: String, active: Boolean }
"""

private const val INCIDENCES_SDL = """
type Query { storeIncidences(limit: Int, offset: Int, dispatchId: Int, distributorId: Int, orderId: String): [StoreIncidence] }
type StoreIncidence { registeredBy: SystemUser, items: [StoreItem], order: Order }
type SystemUser { fullName: String }
type StoreItem { relatedId: Int, dispatchId: Int, relatedName: String, amount: Int, provider: Provider, problemCategory: ProblemCategory }
type Provider { id: Int, name: String }
type ProblemCategory { id: Int, name: String, description: String, type: String }
type Order { relatedId: String }
"""

/** The wire format of DateTime, as in the app's adapter; both sides read it in local time. */
private val FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

private fun date(value: Any?, fail: (String) -> RuntimeException): LocalDateTime = when (value) {
    is LocalDateTime -> value
    is String -> runCatching { LocalDateTime.parse(value, FORMAT) }.getOrElse { throw fail("DateTime must be yyyy-MM-dd'T'HH:mm:ss: $value") }
    else -> throw fail("not a DateTime: $value")
}

private val dateTime = GraphQLScalarType.newScalar().name("DateTime").coercing(object : Coercing<LocalDateTime, String> {
    override fun serialize(v: Any, c: GraphQLContext, l: Locale): String = FORMAT.format(date(v, ::CoercingSerializeException))
    override fun parseValue(v: Any, c: GraphQLContext, l: Locale) = date(v, ::CoercingParseValueException)
    override fun parseLiteral(v: Value<*>, vars: CoercedVariables, c: GraphQLContext, l: Locale) =
        date((v as? StringValue)?.value, ::CoercingParseLiteralException)
}).build()

private fun decimal(value: Any?, fail: (String) -> RuntimeException): Double =
    (value as? Number)?.toDouble() ?: value?.toString()?.toDoubleOrNull() ?: throw fail("not a Decimal: $value")

private val decimal = GraphQLScalarType.newScalar().name("Decimal").coercing(object : Coercing<Double, Double> {
    override fun serialize(v: Any, c: GraphQLContext, l: Locale): Double = decimal(v, ::CoercingSerializeException)
    override fun parseValue(v: Any, c: GraphQLContext, l: Locale) = decimal(v, ::CoercingParseValueException)
    override fun parseLiteral(v: Value<*>, vars: CoercedVariables, c: GraphQLContext, l: Locale) = decimal(
        (v as? FloatValue)?.value ?: (v as? IntValue)?.value ?: (v as? StringValue)?.value, ::CoercingParseLiteralException)
}).build()

class GraphQLStub(private val data: StubData) {

    val orders: GraphQL = build(ORDERS_SDL, mapOf(
        "orders_by_providers" to DataFetcher { env ->
            val status = env.getArgument<String?>("dispatch_status")
            data.list("orders").filter {
                it.matches(env, "date_delivery_provider", "range_date_delivery_provider") &&
                    (status == null || status == it["status"]?.obj()?.get("message"))
            }.flatMap(data::providerRows).page(env)
        },
        "orders_by_distributor" to DataFetcher { env ->
            val id = env.getArgument<Int?>("id_transaction")
            data.list("orders").filter {
                it.matches(env, "date_delivery_distributor", "range_date_delivery_distributor") && (id == null || id == it["id_transaction"])
            }.map(data::distributorRow).page(env)
        },
        "center_of_distribution" to DataFetcher { env ->
            val account = env.graphQlContext.get<Obj>("account")
            data.list("centers").filter { it["id"] == account["center_id"] }
        }
    ))

    val incidences: GraphQL = build(INCIDENCES_SDL, mapOf(
        "storeIncidences" to DataFetcher { env ->
            val dispatch = env.getArgument<Int?>("dispatchId")
            val distributor = env.getArgument<Int?>("distributorId")
            val order = env.getArgument<String?>("orderId")
            data.list("incidences").filter { incidence ->
                (dispatch == null || incidence["items"].objs().any { it["dispatchId"] == dispatch }) &&
                    (distributor == null || distributor == incidence["distributorId"]) &&
                    (order == null || order == incidence["order"]?.obj()?.get("relatedId"))
            }.page(env)
        }
    ))

    /** POST {"operationName","variables","query"} from a signed-in account; 401 for an unknown token. */
    fun serve(ex: HttpExchange, graphql: GraphQL, auth: OAuthStub) {
        val account = auth.account(ex) ?: return ex.reply(401, mapOf("error" to "invalid_token"))
        if (ex.requestMethod != "POST") return ex.reply(405, mapOf("error" to "POST only"))
        val body = plain(ex.requestBody.reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }).obj()
        val input = ExecutionInput.newExecutionInput(body["query"] as String? ?: "")
            .operationName(body["operationName"] as String?)
            .variables(body["variables"]?.obj() ?: emptyMap())
            .graphQLContext(mapOf("account" to account))
            .build()
        ex.reply(200, graphql.execute(input).toSpecification())
    }

    private fun build(sdl: String, fetchers: Map<String, DataFetcher<*>>): GraphQL {
        val wiring = RuntimeWiring.newRuntimeWiring().scalar(dateTime).scalar(decimal)
            .type(TypeRuntimeWiring.newTypeWiring("Query").dataFetchers(fetchers)).build()
        return GraphQL.newGraphQL(SchemaGenerator().makeExecutableSchema(SchemaParser().parse(sdl), wiring)).build()
    }
}

/** Center id and delivery-date range (inclusive), each only when the operation passes it. */
private fun Obj.matches(env: DataFetchingEnvironment, dateField: String, rangeArgument: String): Boolean {
    val center = env.getArgument<Int?>("id_center_of_distribution")
    val range = env.getArgument<Obj?>(rangeArgument)
    val day = this[dateField]?.let { date(it, ::IllegalStateException) }
    val from = range?.get("initial_date") as LocalDateTime?
    val to = range?.get("end_date") as LocalDateTime?
    return (center == null || center == this["id_center_of_distribution"]) &&
        (from == null || day != null && !day.isBefore(from)) && (to == null || day != null && !day.isAfter(to))
}

private fun <T> List<T>.page(env: DataFetchingEnvironment): List<T> =
    drop(env.getArgument<Int?>("offset") ?: 0).let { rows -> env.getArgument<Int?>("limit")?.let { rows.take(it) } ?: rows }
