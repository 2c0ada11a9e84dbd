package com.calvotix.palmreaderguidelineshandmarriagereadingapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class Tab5Fragment_4 extends Fragment {

    private static final String TAG = "Tab1Fragment_4";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab5_fragment_4, container, false);

        return view;
    }
}
