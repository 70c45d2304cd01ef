/*
 * Shows a full-width dialog that lists the strings passed under the "valuesArray" argument as
 * radio options through RadioListAdapter. Apply hands the adapter's selected item to the host
 * activity, which must implement MessageListener, and closes the dialog. With nothing selected it
 * shows a "Please select type" toast and stays open. Cancel only closes.
 */
package com.jalnedex.augmont.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.R;

import app.adapter.RadioListAdapter;
import app.view.contract.MessageListener;

import java.util.ArrayList;

public class JewelryTypeDialog extends DialogFragment {

    MessageListener listener;
    private RadioListAdapter adapter;
    private  ArrayList<String> selectedItems;
    private Context context;
    private ArrayList<String> typeValues;

    private void setupButtons(View view) {
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() closes the dialog without calling onMessage, so the host hears nothing
                // on this path.
                getDialog().cancel();
            }
        });
        view.findViewById(R.id.apply_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!adapter.getSelectedItem().isEmpty()) {
                    listener.onMessage(adapter.getSelectedItem());
                    getDialog().cancel();
                } else {
                    Toast.makeText(getActivity(), "Please select type", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.list_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        selectedItems = new ArrayList<>();
        // The adapter gets its own list filled from the argument values rather than the argument
        // list itself.
        selectedItems.addAll(typeValues);
        adapter = new RadioListAdapter(getActivity(), selectedItems);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Widening must happen after super.onResume(), once the dialog window exists.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time when the host activity does not
        // implement MessageListener.
        listener = (MessageListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_jwelerytype, container, false);
        // Arguments holding "valuesArray" must be set before the dialog is shown. Missing
        // arguments fail here, and a null list fails in setupRecyclerView when addAll copies it.
        typeValues = getArguments().getStringArrayList("valuesArray");
        setupRecyclerView(view);
        setupButtons(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
