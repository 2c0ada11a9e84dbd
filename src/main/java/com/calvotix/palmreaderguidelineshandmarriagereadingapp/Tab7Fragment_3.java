package com.calvotix.palmreaderguidelineshandmarriagereadingapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class Tab7Fragment_3 extends Fragment {

    private static final String TAG = "Tab1Fragment_3";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab7_fragment_3, container, false);

        return view;
    }
}
