/*
 * Home screen that shows the session user's dispatch count and last sync date, with buttons that
 * open the dispatch screen or start an order search in MainActivity. onCreateView takes the
 * application and its persistence box before inflating the binding. onViewCreated wires the
 * listeners and then calls initView. The refresh method from IRefresh reruns initView so the
 * numbers can be updated from outside.
 */
package com.zalmerel.distribution.center.ui.home

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zalmerel.distribution.center.MainActivity
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Constants
import com.zalmerel.distribution.center.common.Preferences
import com.zalmerel.distribution.center.databinding.FragmentHomeBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.impl.IRefresh

class HomeFragment : Fragment(), IRefresh {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    private lateinit var box: IPersistence
    private lateinit var app: IDistributionCenter
    /**
     * Counts taps on the last sync label. It is never reset, so it keeps rising for the life of
     * this fragment instance.
     */
    private var developer = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The cast assumes the application implements IDistributionCenter. initView depends on app
        // and box being set here first.
        app = activity?.application as IDistributionCenter
        box = app.box()

        _binding = FragmentHomeBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnDispatch.setOnClickListener {
            findNavController().navigate(R.id.nav_my_dispatch, Bundle())
        }

        binding.btnSearchOrder.setOnClickListener {
            (activity as MainActivity).searchOrder()
        }

        // Tapping the last sync label four times enables log mode
        binding.txtLastSync.setOnClickListener {
            developer+=1
            // An exact match means only the fourth tap saves the preference and shows the toast.
            // For example, taps 1 to 3 only increment the counter, and taps 5 and later do
            // nothing.
            if(developer==4){
                Preferences.saveBooleanPreference(requireContext(), Constants.LOG_MODE, true)
                Toast.makeText(requireContext(), "Ya activaste el modo LOG.", Toast.LENGTH_LONG).show()
            }
        }

        initView()
    }

    private fun initView() {
        // The session is asserted non-null, and the count is looked up by its userId.
        binding.txtDispatchNumber.text = (box.getDispatchCount(app.session()!!.userId)).toString()

        val date = app.session()?.lastSync
        // When lastSync is null, the label keeps its previous text.
        date?.let {
            // Shows the day, the abbreviated month and the four-digit year, with the month name in
            // the device locale.
            binding.txtLastSync.text = "Última sincronización: " + DateFormat.format("dd 'de' MMM',' yyyy", it).toString()
        }
    }

    /**
     * The param is ignored, so every refresh reloads both labels.
     */
    override fun refresh(param: Any?) {
        this.initView()
    }
}
