// Stand-in for agraham's Reflection library: calls a method of Target by name with java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
        return RunMethod4(method, new Object[]{arg1, arg2}, new String[]{type1, type2});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        Object[] values = new Object[args.length];
        for (int i = 0; i < types.length; i++) {
            classes[i] = typeOf(types[i]);
            values[i] = valueOf(classes[i], args[i]);
        }
        Method m = Target.getClass().getMethod(method, classes);
        return m.invoke(Target, values);
    }

    /**
     * Only float and int become primitive types here; any other primitive name, such as boolean or
     * long, falls through to Class.forName, which throws ClassNotFoundException, whereas the
     * Reflection library accepts those names.
     */
    private static Class<?> typeOf(String name) throws ClassNotFoundException {
        switch (name.replace("java.lang.", "")) {
            case "float": return float.class;
            case "int": return int.class;
            default: return Class.forName(name);
        }
    }

    private static Object valueOf(Class<?> type, Object arg) {
        if (!(arg instanceof String) || type == String.class)
            return arg;
        String s = (String) arg;
        if (type == float.class) return Float.parseFloat(s);
        if (type == int.class) return Integer.parseInt(s);
        return arg;
    }
}
