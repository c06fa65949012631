// Stand-in for the Basic4Android layout loader. B4A's .bal files are not used: a layout here is the
// asset <name>.json, a plain format of this stand-in:
//   {"width": 800, "height": 480,                 design size of the layout, in dip
//    "views": [{"name": "titlelabel",             view name; binds the activity field _<name>
//               "type": "Label",                  Panel, Label, Button, ImageView, ScrollView or HorizontalScrollView
//               "parent": "mainpanel",            optional, a view listed before it (default: the activity)
//               "left": 0, "top": 0, "width": 100, "height": 50,     in dip, relative to the parent
//               "text": "...", "textSize": 20, "textColor": "#FF000000",   optional (Label, Button)
//               "color": "#FFFFFFFF",             optional background colour
//               "picture": "play.png",            optional (ImageView), from the assets
//               "visible": false}]}               optional, default true
// Views are created in list order, bound, their <name>_click (and _touch) events hooked when the
// activity has such a sub, then designerscripts.LS_<name>.LS_general runs with the views keyed by
// lower-case name.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class LayoutBuilder {
    private static double scaleRate;
    private static double variantRatio = 1;

    public static class ViewWrapperAndAnchor {
        public final ConcreteViewWrapper vw = new ConcreteViewWrapper();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view's frame by how much the screen differs from the layout's design size. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * (variantRatio - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ConcreteViewWrapper w = v.vw;
            w.SetLayout((int) (w.getLeft() * f), (int) (w.getTop() * f), (int) (w.getWidth() * f), (int) (w.getHeight() * f));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadLayout(String name, BA ba, ViewGroup root) throws Exception {
        JSONObject layout = new JSONObject(File.ReadString(File.getDirAssets(), name + ".json"));
        int dip = Common.DipToCurrent(1);
        variantRatio = Math.min(root.getWidth() / (double) (layout.getInt("width") * dip),
                root.getHeight() / (double) (layout.getInt("height") * dip));
        HashMap<String, ViewGroup> parents = new HashMap<String, ViewGroup>();
        HashMap<String, ViewWrapperAndAnchor> views = new HashMap<String, ViewWrapperAndAnchor>();
        JSONArray list = layout.getJSONArray("views");
        for (int i = 0; i < list.length(); i++) {
            JSONObject v = list.getJSONObject(i);
            String viewName = v.getString("name").toLowerCase(BA.cul);
            View view = create(v, ba, parents, viewName);
            ViewGroup parent = v.has("parent") ? parents.get(v.getString("parent").toLowerCase(BA.cul)) : root;
            parent.addView(view, new BALayout.LayoutParams(v.getInt("left") * dip, v.getInt("top") * dip,
                    v.getInt("width") * dip, v.getInt("height") * dip));
            if (v.has("color"))
                view.setBackgroundColor(Color.parseColor(v.getString("color")));
            view.setVisibility(v.optBoolean("visible", true) ? View.VISIBLE : View.INVISIBLE);
            ViewWrapper.hookEvents(ba, view, viewName);
            try {
                Field f = ba.activity.getClass().getField("_" + viewName);
                AbsObjectWrapper w = (AbsObjectWrapper) f.get(ba.activity);
                if (w == null) {
                    w = (AbsObjectWrapper) f.getType().newInstance();
                    f.set(ba.activity, w);
                }
                w.setObject(view);
            } catch (NoSuchFieldException e) {
                // a view that the activity does not bind
            }
            ViewWrapperAndAnchor va = new ViewWrapperAndAnchor();
            va.vw.setObject(view);
            views.put(viewName, va);
        }
        Class.forName(BA.packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, root, new LayoutValues(), new HashMap(), views, root.getWidth(), root.getHeight(), (float) dip);
    }

    private static View create(JSONObject v, BA ba, HashMap<String, ViewGroup> parents, String viewName) throws Exception {
        switch (v.getString("type")) {
            case "Panel": {
                BALayout panel = new BALayout(ba.context);
                parents.put(viewName, panel);
                return panel;
            }
            case "HorizontalScrollView":
            case "ScrollView": {
                boolean horizontal = v.getString("type").equals("HorizontalScrollView");
                FrameLayout sv = horizontal ? new HorizontalScrollView(ba.context) : new ScrollView(ba.context);
                BALayout panel = new BALayout(ba.context);
                sv.addView(panel, horizontal ? new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                        : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                parents.put(viewName, panel);
                return sv;
            }
            case "ImageView": {
                ImageView iv = new ImageView(ba.context);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (v.has("picture")) {
                    try (InputStream in = File.OpenInput(File.getDirAssets(), v.getString("picture"))) {
                        iv.setImageBitmap(BitmapFactory.decodeStream(in));
                    }
                }
                return iv;
            }
            default: {
                TextView tv = v.getString("type").equals("Button") ? new Button(ba.context) : new TextView(ba.context);
                tv.setGravity(android.view.Gravity.CENTER);
                tv.setText(v.optString("text"));
                tv.setTextColor(Color.parseColor(v.optString("textColor", "#FF000000")));
                tv.setTextSize((float) v.optDouble("textSize", 16));
                return tv;
            }
        }
    }
}
