package com.calvotix.palmreaderguidelineshandmarriagereadingapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.Arrays;
import java.util.Random;

public class finalActivity extends AppCompatActivity implements RatingDialogListener {
    private InterstitialAd mInterstitialAd;
    public Boolean haHechoRating, firstOpenActivity;

    public String fraseAd, fraseRat;
    private AlertDialog dialog;



    private AdView mAdView;

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE);
        haHechoRating = sharedPreferences.getBoolean("haEnviadoValoracion", false);
        firstOpenActivity = sharedPreferences.getBoolean("firstOpenActivity", true);
        Log.d("TESTS", "haHechoRating == " + haHechoRating.toString());
        Log.d("TESTS", "firstOpenActivity == " + firstOpenActivity.toString());
        if (haHechoRating && !firstOpenActivity) {
            Log.d("TESTS", "El usuario acaba de hacer rating y vuelve a la app");
            GoToActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        SharedPreferences.Editor editor = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("firstOpenActivity", true);
        editor.commit();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Load an ad into the AdMob banner view.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("TESTS", "Se ha cargado en interstitial");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Intent intent = new Intent(finalActivity.this, FinalActivityBlank.class);
                startActivity(intent);
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
                Intent intent = new Intent(finalActivity.this, FinalActivityBlank.class);
                startActivity(intent);
            }
            @Override
            public void onAdClosed() {
                SharedPreferences sharedPreferences = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE);
                final boolean obligarClick = sharedPreferences.getBoolean("obligarClick", false);
                if (obligarClick) {
                    Log.d("TESTS", "obligar click es true");
                    AlertDialog.Builder builder = new AlertDialog.Builder(finalActivity.this);

                    builder.setTitle(R.string.analisis_completado);
                    builder.setMessage(fraseAd);
                    builder.setCancelable(false);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    builder.setPositiveButton(R.string.aceptarr,
                            (di, i) -> {
                                Log.d("TESTS", "SHOW ADS");
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    Log.d("TESTS", "The interstitial wasn't loaded yet.");
                                    Intent intent = new Intent(finalActivity.this, FinalActivityBlank.class);
                                    startActivity(intent);
                                }
                            });
                    dialog = builder.create();
                    dialog.show();
                    // DESHABILITA EL BOTÓN NEGATIVO
                    Button b = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    b.setEnabled(false);
                } else {
                    Log.d("TESTS", "obligar click es false");
                    Intent intent = new Intent(finalActivity.this, FinalActivityBlank.class);
                    startActivity(intent);
                }
            }
            @Override
            public void onAdClicked() {
            }
        });

        flujoDeMonetizacion();


    }

    private void flujoDeMonetizacion() {
        final ProgressDialog progressDialog = new ProgressDialog(finalActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(getString(R.string.analizandoo));
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.analizandooo));
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 100; i++) {
                        Thread.sleep(getRandomMilliseconds(0, 750));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.incrementProgressBy(1);
                                if ((progressDialog.getProgress() > 25) && (progressDialog.getProgress() < 41)) {
                                    progressDialog.setTitle(getString(R.string.corazon));
                                    progressDialog.setMessage(getString(R.string.text_corazon));
                                } else if ((progressDialog.getProgress() > 42) && (progressDialog.getProgress() < 61)) {
                                    progressDialog.setTitle(getString(R.string.cabeza));
                                    progressDialog.setMessage(getString(R.string.text_cabeza));
                                } else if ((progressDialog.getProgress() > 62) && (progressDialog.getProgress() < 81)) {
                                    progressDialog.setTitle(getString(R.string.vida));
                                    progressDialog.setMessage(getString(R.string.text_vida));
                                } else if ((progressDialog.getProgress() > 82) && (progressDialog.getProgress() < 100)) {
                                    progressDialog.setTitle(getString(R.string.suerte));
                                    progressDialog.setMessage(getString(R.string.text_suerte));
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Guarda los porcentajeAds y porcentajeRating en variables int.
                        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE);
                        boolean sp_flujo = sharedPreferences.getBoolean("sp_flujo", false);
                        int sp_porcentajeAds = sharedPreferences.getInt("porcentajeAds", 0);
                        int sp_porcentajeRating = sharedPreferences.getInt("porcentajeRating", 0);
                        boolean haEnviadoValoracion = sharedPreferences.getBoolean("haEnviadoValoracion", false);
                        Log.d("TESTS", "El porcentaje de Ads es de: " + String.valueOf(sp_porcentajeAds));
                        fraseAd = sharedPreferences.getString("sp_fraseAd", "fraseAd");
                        fraseRat = sharedPreferences.getString("sp_fraseRat", "fraseRat");
                        if (sp_flujo && !haEnviadoValoracion) {
                            Log.d("TESTS", "el flujo es true, no ha hecho rating, se mostrará el dialog rating");
                        } else {
                            Log.d("TESTS", "el flujo es false");
                        }
                        if (sp_flujo) {
                            final Random random = new Random();
                            final int randomIntRating = random.nextInt(100);
                            Log.d("TESTS", String.valueOf(randomIntRating));
                            final int randomIntAds = random.nextInt(100);
                            Log.d("TESTS", String.valueOf(randomIntAds));
                            if (randomIntRating < sp_porcentajeRating && !haEnviadoValoracion) {
                                Log.d("TESTS", "randomIntRating = " + String.valueOf(randomIntRating)
                                        + " y porcentajeRating = " + String.valueOf(sp_porcentajeRating) + " Se va a mostrar el rating.");
                                lanzarRating();
                            } else if (randomIntAds < sp_porcentajeAds && randomIntRating >= sp_porcentajeRating
                                    || randomIntAds < sp_porcentajeAds && haEnviadoValoracion) {
                                Log.d("TESTS", "randomIntAds = " + String.valueOf(randomIntAds)
                                        + " y porcentajeAds = " + String.valueOf(sp_porcentajeAds) + " Se va a mostrar el porcentaje de ads.");
                                AlertDialog.Builder builder = new AlertDialog.Builder(finalActivity.this);
                                builder.setTitle(R.string.analisis_completado);
                                builder.setMessage(fraseAd);
                                builder.setCancelable(false);
                                builder.setPositiveButton(R.string.aceptarr,
                                        (di, i) -> {
                                            Log.d("TESTS", "SHOW ADS");
                                            if (mInterstitialAd.isLoaded()) {
                                                mInterstitialAd.show();
                                            } else {
                                                Log.d("TESTS", "The interstitial wasn't loaded yet.");
                                                Intent intent = new Intent(finalActivity.this, FinalActivityBlank.class);
                                                startActivity(intent);
                                            }
                                        });
                                dialog = builder.create();
                                dialog.show();
                                // DESHABILITA EL BOTÓN NEGATIVO
                                Button b = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                b.setEnabled(false);
                                Log.d("TESTS", "Se guarda obligarClick como 'true' de manera que el usuario tiene que hacer clic en el ad obligado.");
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("obligarClick", true);
                                editor.commit();
                            } else {
                                Log.d("TESTS", "Se guarda obligarClick como 'false' de manera que el usuario puede continuar sin hacer clic.");
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("obligarClick", false);
                                editor.commit();
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    GoToActivity();
                                }
                            }
                        } else {
                            Log.d("TESTS", "Se guarda obligarClick como 'false' de manera que el usuario puede continuar sin hacer clic.");
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("obligarClick", false);
                            editor.commit();
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                GoToActivity();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private int getRandomMilliseconds(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    public void lanzarRating() {
        new AppRatingDialog.Builder()
                .setPositiveButtonText(R.string.Enviar_valoración)
                .setNoteDescriptions(Arrays.asList("😞", "😪", "😀", "☺️", "😍"))
                .setDefaultRating(5)
                .setTitle(getString(R.string.analisis_completed))
                .setCommentInputEnabled(false)
                .setDescription(fraseRat)
                .setCancelable(false)
                .create(finalActivity.this)
                .show();
    }

    @Override
    public void onPositiveButtonClicked(int i, String s) {
        // Dependiendo del numero i (number of stars rated)
        if (i <= 3) {
            SharedPreferences.Editor editor = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("haEnviadoValoracion", true);
            editor.putBoolean("firstOpenActivity", false);
            editor.commit();
            Log.d("TESTS", "EL USUARIO ME HA VALORADO MAL");
            GoToActivity();
        } else {
            Log.d("TESTS", "EL USUARIO ME HA VALORADO BIEN");
            haHechoRating = true;
            SharedPreferences.Editor editor = getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE).edit();
            editor.putBoolean("haEnviadoValoracion", true);
            editor.putBoolean("firstOpenActivity", false);
            editor.commit();
            String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
            AdvertisingUtils.openMarketURL(this, "market://details?id=" + getPackageName(), link);
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        GoToActivity();
        Log.d("TESTS", "NO ME HA VALORADO");
    }

    @Override
    public void onNeutralButtonClicked() {
        GoToActivity();
        Log.d("TESTS", "PREFIERE MAS TARDE");
    }

    public void GoToActivity() {
        Intent intent = new Intent(getApplicationContext(), FinalActivityBlank.class);
        startActivity(intent);
    }
}
