/*
 * Shows a bottom sheet where the user picks a dispatch, and optionally a distributor and an order,
 * then passes the chosen ids to a registered callback as a map. setupDialog loads the dispatch
 * groups for the session user and wires up three selection rows and a search button. Choosing a
 * dispatch reloads distributorList and clears the distributor and order choices, and choosing a
 * distributor clears the order. dispatches(), distributors() and orders() build the labels for
 * each selection dialog, and each dialog callback turns the chosen position back into an id by
 * indexing the same list.
 */
package com.zalmerel.distribution.center.ui.report

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalmerel.distribution.center.databinding.BottomSheetFilterIncidencesBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DDispatchGroup
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.impl.ICallback
import com.zalmerel.distribution.center.common.Dialog as SelectionDialog

class FilterIncidencesBottomSheet:BottomSheetDialogFragment() {

    private var _binding: BottomSheetFilterIncidencesBinding? = null
    /**
     * Throws if read before setupDialog has inflated the layout.
     */
    val binding get() = _binding!!

    private var bundle:Bundle? = null
    private var callback: ICallback? = null

    private lateinit var box: IPersistence
    private lateinit var app: IDistributionCenter

    private var dispatchList = listOf<DDispatchGroup>()
    /**
     * Stays empty until a dispatch is chosen, then is replaced on each dispatch selection.
     */
    var distributorList = listOf<DGroup>()

    /**
     * Null means no dispatch is chosen yet, and the distributor row, the order row and search all
     * refuse to proceed without it.
     */
    var dispatchId: Long? = null
    var distributorId:Long? = null
    var orderId:Long? = null

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        readArguments(arguments)

        // The cast throws unless the hosting application implements IDistributionCenter.
        app = activity?.application as IDistributionCenter
        box = app.box()
        _binding = BottomSheetFilterIncidencesBinding.inflate(layoutInflater, null, false)

        // read dispatch group
        dispatchList = box.dispatchGroup(distributorCenterId = app.session()!!.userId)

        // handler spinner dispatcher
        binding.lytSpinnerDispatch.setOnClickListener {
            SelectionDialog.showSingleSelection(
                context = this.requireContext(),
                title = "Selecciona el despacho",
                items = this.dispatches(),
                callback = object : ICallback {
                    override fun callback(param: Any?) {
                        // param is the position in the shown list, and dispatches() is rebuilt in
                        // the same order, so items ["7", "9"] with param 1 give dispatchId 9.
                        this@FilterIncidencesBottomSheet.dispatchId = dispatches()[param as Int].toLong()
                        binding.textSpinnerDispatch.text = "Despacho # $dispatchId"

                        // Update distributor list
                        this@FilterIncidencesBottomSheet.distributorList = box.getDistributorGroup(
                            distributorCenterId = app.session()!!.userId,
                            dispatchId = dispatchId!!
                        )
                        // The old distributor and order may not belong to the new dispatch, so
                        // both ids and their labels are reset.
                        this@FilterIncidencesBottomSheet.distributorId = null
                        this@FilterIncidencesBottomSheet.orderId = null
                        binding.textSpinnerOrder.text = "Selecciona la orden"
                        binding.textSpinnerDistributor.text = "Selecciona el distribuidor"
                    }
                }
            )
        }

        // handler spinner distributor
        binding.lytSpinnerDistributor.setOnClickListener {
            if(dispatchId == null){
                Toast.makeText(requireContext(),"Requiere que seleccione un despacho.", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            SelectionDialog.showSingleSelection(
                context = this.requireContext(),
                title = "Selecciona el distribuidor",
                items = this.distributors(),
                callback = object : ICallback {
                    override fun callback(param: Any?) {
                        // distributors() builds its names by walking distributorList in order, so
                        // the chosen position maps directly to the same DGroup.
                        this@FilterIncidencesBottomSheet.distributorId = this@FilterIncidencesBottomSheet.distributorList[param as Int].id
                        binding.textSpinnerDistributor.text = "Distribuidor ${this@FilterIncidencesBottomSheet.distributorList[param].name}, Id: ${this@FilterIncidencesBottomSheet.distributorList[param].id}"
                        // orders() depends on distributorId, so an earlier order choice may no
                        // longer be in the list.
                        this@FilterIncidencesBottomSheet.orderId = null
                        binding.textSpinnerOrder.text = "Selecciona la orden"
                    }
                }
            )
        }

        // handler spinner order
        binding.lytSpinnerOrder.setOnClickListener {
            if(dispatchId == null){
                Toast.makeText(requireContext(),"Requiere que seleccione un despacho.", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            SelectionDialog.showSingleSelection(
                context = this.requireContext(),
                title = "Selecciona una orden",
                items = this.orders(),
                callback = object : ICallback {
                    override fun callback(param: Any?) {
                        // The list is rebuilt from the current distributorId, which cannot change
                        // while this dialog is open, so the position still matches the shown item.
                        this@FilterIncidencesBottomSheet.orderId = this@FilterIncidencesBottomSheet.orders()[param as Int].toLong()
                        binding.textSpinnerOrder.text = "Orden # $orderId"
                    }
                }
            )
        }

        binding.btnSearchIncidences.setOnClickListener {
            if(dispatchId == null){
                Toast.makeText(requireContext(),"Requiere que seleccione un despacho.", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // dispatchId is always present, while distributorId and orderId are added only when
            // chosen, so the receiver must handle missing keys.
            val selectData = HashMap<String, Any>()
            selectData["dispatchId"] = dispatchId!!
            if(distributorId != null){
                selectData["distributorId"] = distributorId!!
            }
            if(orderId != null){
                selectData["orderId"] = orderId!!
            }
            // If no callback was registered, the selection is dropped and the sheet still closes.
            callback?.callback(selectData)
            dialog.dismiss()
        }

        dialog.setContentView(binding.root)
    }

    /**
     * Merges dispatch ids from every group, keeping first-seen order and skipping repeats by
     * comparing their string forms.
     */
    fun dispatches():List<String>{
        val ids:ArrayList<String> = arrayListOf()
        // add itens non repeat
        dispatchList.forEach {
            it.dispatches.forEach { dispatch ->
                if(!ids.contains(dispatch.id.toString())){
                    ids.add(dispatch.id.toString())
                }
            }
        }
        return ids
    }

    fun distributors():List<String>{
        val names:ArrayList<String> = arrayListOf()
        distributorList.forEach {
            names.add(it.name)
        }
        return names
    }

    /**
     * With no distributor chosen, this returns the deduplicated union of all distributors' orders.
     * For example, [1,2] and [2,3] give ["1","2","3"]. With a distributor chosen, it returns only
     * that distributor's orders, and this branch does not remove duplicates.
     */
    fun orders():List<String>{
        val ids:ArrayList<String> = arrayListOf()
        distributorList.forEach {
            if(this@FilterIncidencesBottomSheet.distributorId == null) {
                it.ordersId.forEach { id ->
                    if(!ids.contains(id.toString())){
                        ids.add(id.toString())
                    }
                }
            }
            else if(this@FilterIncidencesBottomSheet.distributorId == it.id)
                it.ordersId.forEach { id ->
                    ids.add(id.toString())
                }
        }
        return ids
    }

    private fun readArguments(bundle: Bundle?) {
        this.bundle = bundle
    }

    /**
     * Call this before the user presses search, or the result is not delivered.
     */
    fun addCallbackListener(callback: ICallback){
        this.callback = callback
    }

    companion object {
        const val TAG = "FilterIncidencesBottomSheet"

        /**
         * The bundle becomes the fragment's arguments, which setupDialog passes to readArguments.
         */
        fun newInstance(bundle: Bundle): FilterIncidencesBottomSheet {
            val fragment = FilterIncidencesBottomSheet()
            fragment.arguments = bundle
            return fragment
        }
    }
}
