/*
 * Resolves drawables and color state lists for a Context, and keeps a per-Context, per-resource-id
 * cache of inflated color state lists for platforms below API 23. On API 23 and later,
 * loadColorStateList hands the lookup to the platform. Below that it checks the cache, reads the
 * resource value, inflates XML-backed entries against the context theme, and caches any success
 * together with the current Configuration; everything else falls back to ContextCompat. Every
 * cache read and write holds cacheLock, and the WeakHashMap keeps its Context keys only weakly.
 */
package appcompat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.core.content.res.ColorStateListInflaterCompat;

import androidx.appcompat.widget.AppCompatDrawableManager;

import androidx.core.content.ContextCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class AppCompatResources {
  /**
   * Scratch TypedValue for each thread, created lazily on the first lookup and then reused for
   * later lookups on that thread.
   */
  public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
  
  /**
   * Each value maps a resource id to its inflated list and the Configuration it was cached under.
   */
  public static final WeakHashMap<Context, SparseArray<CachedColorStateList>> colorStateListCache = new WeakHashMap<>(0);
  
  /**
   * Guards both the WeakHashMap and the SparseArrays inside it, since neither is synchronized on
   * its own.
   */
  public static final Object cacheLock = new Object();
  
  public static Drawable getDrawable(Context paramContext, int paramInt) {
    // Drawables are not cached here; the shared AppCompatDrawableManager handles them entirely.
    return AppCompatDrawableManager.get().getDrawable(paramContext, paramInt);
  }
  
  public static ColorStateList loadColorStateList(Context paramContext, int paramInt) {
    // The platform result is returned directly, so the cache below is never read or filled on
    // these versions.
    if (Build.VERSION.SDK_INT >= 23)
      return paramContext.getColorStateList(paramInt); 
    ColorStateList colorStateList2 = getCachedColorStateList(paramContext, paramInt);
    if (colorStateList2 != null)
      return colorStateList2; 
    Resources resources = paramContext.getResources();
    TypedValue typedValue2 = tempTypedValue.get();
    TypedValue typedValue1 = typedValue2;
    if (typedValue2 == null) {
      typedValue1 = new TypedValue();
      tempTypedValue.set(typedValue1);
    } 
    // Passing true resolves references, so the type tested next describes the final value rather
    // than the reference.
    resources.getValue(paramInt, typedValue1, true);
    // Plain color values (types 28..31) are not inflated from XML
    boolean bool;
    if (typedValue1.type >= 28 && typedValue1.type <= 31) {
      bool = true;
    } else {
      bool = false;
    } 
    // Stays null for plain colors or for a failed inflation, and either case ends in the
    // ContextCompat fallback.
    ColorStateList colorStateList1 = null;
    if (!bool) {
      resources = paramContext.getResources();
      XmlResourceParser xmlResourceParser = resources.getXml(paramInt);
      try {
        // Theme attributes inside the XML resolve against this context's theme; any exception is
        // logged and swallowed.
        colorStateList1 = ColorStateListInflaterCompat.createFromXml(resources, xmlResourceParser, paramContext.getTheme());
      } catch (Exception exception) {
        Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", exception);
      } 
    } 
    if (colorStateList1 != null) {
      // Only lists inflated here are cached; fallback results are fetched again on each call.
      addCachedColorStateList(paramContext, paramInt, colorStateList1);
      return colorStateList1;
    } 
    return ContextCompat.getColorStateList(paramContext, paramInt);
  }
  
  public static void addCachedColorStateList(Context paramContext, int paramInt, ColorStateList paramColorStateList) {
    synchronized (cacheLock) {
      SparseArray<CachedColorStateList> sparseArray2 = colorStateListCache.get(paramContext);
      SparseArray<CachedColorStateList> sparseArray1 = sparseArray2;
      if (sparseArray2 == null) {
        sparseArray1 = new SparseArray<>();
        colorStateListCache.put(paramContext, sparseArray1);
      } 
      CachedColorStateList cachedColorStateList = new CachedColorStateList(paramColorStateList, paramContext.getResources().getConfiguration());
      // append behaves like put when the id is not above the array's last key, so an existing
      // entry for the same id is replaced.
      sparseArray1.append(paramInt, cachedColorStateList);
      return;
    } 
  }
  
  public static ColorStateList getCachedColorStateList(Context paramContext, int paramInt) {
    synchronized (cacheLock) {
      SparseArray<CachedColorStateList> sparseArray = colorStateListCache.get(paramContext);
      if (sparseArray != null) {
        if (sparseArray.size() > 0) {
          CachedColorStateList cachedColorStateList = sparseArray.get(paramInt);
          if (cachedColorStateList != null) {
            // A changed configuration, for example after rotation or a night-mode switch, fails
            // this check, so the entry is dropped and null forces a fresh inflation.
            if (cachedColorStateList.configuration.equals(paramContext.getResources().getConfiguration()))
              return cachedColorStateList.color; 
            sparseArray.remove(paramInt);
            return null;
          } 
        } 
        return null;
      } 
      return null;
    } 
  }
  
  /**
   * Pairs an inflated list with the Configuration in effect when it was cached, which the cache
   * checks against before reuse.
   */
  private static class CachedColorStateList {
    public final ColorStateList color;
    
    public final Configuration configuration;
    
    public CachedColorStateList(ColorStateList param1ColorStateList, Configuration param1Configuration) {
      this.color = param1ColorStateList;
      this.configuration = param1Configuration;
    }
  }
}
