/*
 * Robolectric tests that launch finalActivity as the app's launcher and follow its flow: a
 * progress dialog for the analysis, then a rating dialog, an ad dialog or a straight move to
 * FinalActivityBlank, chosen by SharedPreferences keys written before launch. Helpers poll the
 * background analysis, press dialog buttons, stand in for the ad SDK through the interstitial's
 * listener and pop the next started activity. The last test checks FinalActivityBlank's fourteen
 * pages one by one. JUnit gives each test a new instance, so titulos starts empty in every test.
 */
package com.calvotix.palmreaderguidelineshandmarriagereadingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests seed and read this preferences file, so its name has to match the one the activity
     * uses, or the seeded keys have no effect.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE);
    /**
     * Progress titles in the order seen, with a title repeated over many polls recorded once.
     */
    private final List<String> titulos = new ArrayList<>();

    private ActivityController<finalActivity> arrancar() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Proves finalActivity is the package's launcher activity before building it with that
        // same launch intent. setup() then runs it through create, start, resume and visible.
        assertEquals(finalActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(finalActivity.class, launch).setup();
    }

    // Espera a que el hilo del analisis termine, anotando los titulos del progreso.
    private ProgressDialog esperarAnalisis() throws InterruptedException {
        ProgressDialog progreso = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Polling stops when another dialog replaces the progress dialog or an activity start is
        // queued. peek does not consume the intent, so pantallaSiguiente can still read it
        // afterwards.
        while (ShadowDialog.getLatestDialog() == progreso && shadowOf(app).peekNextStartedActivity() == null) {
            Thread.sleep(20);
            // The sleep lets the analysis thread advance. idle then runs the updates it posted to
            // the main looper, so the dialog's title and progress change here.
            shadowOf(Looper.getMainLooper()).idle();
            String titulo = String.valueOf(shadowOf(progreso).getTitle());
            // Only a change from the last recorded title is kept. Polls seeing analizandoo,
            // analizandoo, corazon give the list [analizandoo, corazon].
            if (titulos.isEmpty() || !titulos.get(titulos.size() - 1).equals(titulo)) {
                titulos.add(titulo);
            }
        }
        return progreso;
    }

    private RatingBar estrellas(AlertDialog rating) {
        // Relies on the dialog's custom view being a LinearLayout whose first child is the
        // RatingBar.
        return (RatingBar) ((LinearLayout) shadowOf(rating).getView()).getChildAt(0);
    }

    private void pulsar(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted, such as starting the next screen, before the test
        // asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Sin servicio de anuncios el interstitial no carga: el test hace de SDK y llama al listener.
    private AdListener anuncios(finalActivity activity) {
        return ReflectionHelpers.<InterstitialAd>getField(activity, "mInterstitialAd").getAdListener();
    }

    private String pantallaSiguiente() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void arranqueMuestraBannerYProgreso() throws InterruptedException {
        prefs.edit().putBoolean("haEnviadoValoracion", true).commit();
        finalActivity activity = arrancar().get();

        assertNotNull(activity.findViewById(R.id.adView));
        ProgressDialog progreso = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progreso.isShowing());
        System.out.println("finalActivity muestra: " + shadowOf(progreso).getTitle());
        assertEquals(app.getString(R.string.analizandoo), shadowOf(progreso).getTitle());
        // Primera apertura: aunque ya valoro, no salta a FinalActivityBlank.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Waits for the analysis thread to finish so it does not keep running after the test.
        esperarAnalisis();
    }

    @Test
    public void analisisSinFlujoPasaAFinalActivityBlank() throws InterruptedException {
        finalActivity activity = arrancar().get();
        ProgressDialog progreso = esperarAnalisis();

        assertEquals(100, progreso.getProgress());
        assertFalse(progreso.isShowing());
        assertEquals(List.of(app.getString(R.string.analizandoo), app.getString(R.string.corazon),
                app.getString(R.string.cabeza), app.getString(R.string.vida), app.getString(R.string.suerte)), titulos);
        // The default passed is true, so reading false proves the activity stored false.
        assertFalse(prefs.getBoolean("obligarClick", true));
        assertEquals(FinalActivityBlank.class.getName(), pantallaSiguiente());

        // Al cerrar un interstitial sin ad obligado, sigue a FinalActivityBlank.
        anuncios(activity).onAdClosed();
        assertEquals(FinalActivityBlank.class.getName(), pantallaSiguiente());
    }

    @Test
    public void ratingGuardaValoracionYAbreTienda() throws InterruptedException {
        // Turns on the dialog flow with porcentajeRating at 100, so the rating dialog is expected
        // on this run.
        prefs.edit().putBoolean("sp_flujo", true).putInt("porcentajeRating", 100).putString("sp_fraseRat", "Valora").commit();
        ActivityController<finalActivity> controller = arrancar();
        esperarAnalisis();

        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Valora", shadowOf(rating).getMessage());
        assertEquals(5, estrellas(rating).getNumStars());
        // The stars are left at their default here. Accepting them is expected to open the store,
        // unlike the three-star case below.
        pulsar(rating);
        assertTrue(prefs.getBoolean("haEnviadoValoracion", false));
        assertFalse(prefs.getBoolean("firstOpenActivity", true));
        assertEquals("market://details?id=" + app.getPackageName(), pantallaSiguiente());

        // Vuelve de la tienda: pasa a FinalActivityBlank.
        controller.pause().resume();
        assertEquals(FinalActivityBlank.class.getName(), pantallaSiguiente());

        // Tres estrellas: guarda lo mismo y pasa a FinalActivityBlank sin abrir la tienda.
        prefs.edit().clear().commit();
        controller.get().lanzarRating();
        rating = ShadowAlertDialog.getLatestAlertDialog();
        estrellas(rating).setRating(3);
        pulsar(rating);
        assertTrue(prefs.getBoolean("haEnviadoValoracion", false));
        assertFalse(prefs.getBoolean("firstOpenActivity", true));
        assertEquals(FinalActivityBlank.class.getName(), pantallaSiguiente());

        // Sin app de tienda: abre el enlace web.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo navegador = new ResolveInfo();
        navegador.activityInfo = new ActivityInfo();
        navegador.activityInfo.packageName = "navegador";
        navegador.activityInfo.name = "Navegador";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), navegador);
        controller.get().lanzarRating();
        pulsar(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(web, pantallaSiguiente());
    }

    @Test
    public void adObligadoVuelveAMostrarElDialogo() throws InterruptedException {
        // porcentajeRating 0 skips the rating dialog and porcentajeAds 100 shows the ad dialog
        // instead.
        prefs.edit().putBoolean("sp_flujo", true).putInt("porcentajeRating", 0).putInt("porcentajeAds", 100)
                .putString("sp_fraseAd", "Mira el anuncio").commit();
        finalActivity activity = arrancar().get();
        esperarAnalisis();

        AlertDialog anuncio = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mira el anuncio", shadowOf(anuncio).getMessage());
        assertTrue(prefs.getBoolean("obligarClick", false));
        // Nothing starts until the ad dialog is accepted.
        assertNull(pantallaSiguiente());
        // El interstitial no ha cargado: aceptar pasa a FinalActivityBlank.
        pulsar(anuncio);
        assertEquals(FinalActivityBlank.class.getName(), pantallaSiguiente());

        // Al cerrar un interstitial con el ad obligado, el dialogo vuelve.
        anuncios(activity).onAdClosed();
        AlertDialog otraVez = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog instance must be showing, not the old one reused.
        assertTrue(otraVez != anuncio && otraVez.isShowing());
        assertEquals("Mira el anuncio", shadowOf(otraVez).getMessage());
        assertNull(pantallaSiguiente());
    }

    @Test
    public void finalActivityBlankMuestraLasCatorcePestanas() {
        FinalActivityBlank activity = Robolectric.buildActivity(FinalActivityBlank.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Class<?>[] pestanas = {Tab5Fragment_3.class, Tab5Fragment_4.class, Tab6Fragment.class, Tab6Fragment_2.class,
                Tab6Fragment_3.class, Tab7Fragment.class, Tab7Fragment_2.class, Tab7Fragment_3.class, Tab8Fragment.class,
                Tab8Fragment_2.class, Tab8Fragment_3.class, Tab9Fragment.class, Tab9Fragment_2.class, Tab9Fragment_3.class};
        assertEquals(pestanas.length, pager.getAdapter().getCount());
        for (int i = 0; i < pestanas.length; i++) {
            // No smooth scroll. idle lets the adapter commit the fragment transaction for that
            // page.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
            // id>:<position>, so this finds the fragment for index i.
            Fragment pestana = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            assertEquals(pestanas[i], pestana.getClass());
            // A non-null view proves the fragment inflated its layout, not just that it was
            // created.
            assertNotNull(pestana.getView());
        }
    }
}
