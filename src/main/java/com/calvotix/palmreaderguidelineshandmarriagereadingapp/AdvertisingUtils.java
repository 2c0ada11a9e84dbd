package com.calvotix.palmreaderguidelineshandmarriagereadingapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdvertisingUtils {

    // Abre la ficha en la tienda; si no hay tienda, abre el enlace web.
    public static void openMarketURL(Context context, String marketURL, String webURL) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketURL)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webURL)));
        }
    }
}
