package com.galvitor.standin;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the product's native client library: the Java half of stubs/native/shim.c.
 * The JNI_OnLoad there binds every native listed by natives() to a closure that calls call().
 * For a JNI class a.b.Foo the stand-in is com.galvitor.standin.FooStandIn; a native of Foo is bound
 * when FooStandIn has a public static method of the same name, the same return type and the
 * native's parameters, preceded by the receiver (typed Foo or Object) for an instance native.
 * Missing classes and unmatched natives are left unbound.
 */
public final class NativeDispatcher
{
    private static final String[] JNI_CLASSES = {
        "com.galvitor.fs.jni.MapRClient",
        "com.galvitor.fs.jni.RpcNative",
        "com.galvitor.security.JNISecurity",
        "com.galvitor.security.Security",
        "com.galvitor.fs.MapRHTable",
        "com.galvitor.fs.jni.MarlinJniAdmin",
        "com.galvitor.fs.jni.MarlinJniListener",
    };

    private static volatile Method[] targets = new Method[0];

    private NativeDispatcher()
    {
    }

    /**
     * Called by JNI_OnLoad. One {Class, String name, String JNI signature, Boolean isStatic} entry
     * per native to bind; its position is the index that call() gets. JNI classes are loaded
     * without being initialized (their static initializers load this library).
     */
    static synchronized Object[] natives()
    {
        ClassLoader loader = NativeDispatcher.class.getClassLoader();
        List<Object[]> list = new ArrayList<Object[]>();
        List<Method> found = new ArrayList<Method>();
        for (String name : JNI_CLASSES) {
            try {
                Class<?> jni = Class.forName(name, false, loader);
                Class<?> standIn = Class.forName(
                    "com.galvitor.standin." + jni.getSimpleName() + "StandIn", false, loader);
                for (Method m : jni.getDeclaredMethods()) {
                    if (!Modifier.isNative(m.getModifiers())) {
                        continue;
                    }
                    boolean isStatic = Modifier.isStatic(m.getModifiers());
                    Method target = isStatic ? find(standIn, m, null) : find(standIn, m, jni);
                    if (target == null && !isStatic) {
                        target = find(standIn, m, Object.class);
                    }
                    if (target != null) {
                        found.add(target);
                        list.add(new Object[] {jni, m.getName(), signature(m), isStatic});
                    }
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // not in the build, or no stand-in for it: its natives stay unbound
            }
        }
        targets = found.toArray(new Method[0]);
        return list.toArray();
    }

    /**
     * Called by every bound native: runs the stand-in method of entry index. A stand-in's
     * exception is rethrown as it is, so the Java caller sees it as thrown by the native.
     */
    static Object call(int index, Object self, Object[] args)
        throws Throwable
    {
        Method m = targets[index];
        Object[] a = args;
        if (m.getParameterTypes().length != args.length) {
            a = new Object[args.length + 1];
            a[0] = self;
            System.arraycopy(args, 0, a, 1, args.length);
        }
        try {
            return m.invoke(null, a);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Method find(Class<?> standIn, Method m, Class<?> receiver)
    {
        Class<?>[] p = m.getParameterTypes();
        if (receiver != null) {
            Class<?>[] q = new Class<?>[p.length + 1];
            q[0] = receiver;
            System.arraycopy(p, 0, q, 1, p.length);
            p = q;
        }
        try {
            Method s = standIn.getMethod(m.getName(), p);
            return Modifier.isStatic(s.getModifiers()) && s.getReturnType() == m.getReturnType() ? s : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static String signature(Method m)
    {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> c : m.getParameterTypes()) {
            sb.append(descriptor(c));
        }
        return sb.append(')').append(descriptor(m.getReturnType())).toString();
    }

    private static String descriptor(Class<?> c)
    {
        if (c.isArray()) {
            return c.getName().replace('.', '/');
        }
        if (!c.isPrimitive()) {
            return "L" + c.getName().replace('.', '/') + ";";
        }
        return c == void.class ? "V" : Array.newInstance(c, 0).getClass().getName().substring(1);
    }
}
