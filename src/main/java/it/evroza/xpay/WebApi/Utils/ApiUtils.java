/*
 * Reflection helpers that build an ordered parameter list from an annotated object, and read an
 * endpoint URI from a method annotation. explodeCustomObjects reads each field's value through a
 * getter. Fields whose type GeneralUtils.isXPaySDK accepts are flattened one level into their
 * inner fields. getParametersByAPI then keeps the fields with both annotations, turns their values
 * into strings and orders them by priority. getURIByAPI returns the uriName of the ApiEndpoint
 * annotation on the named method.
 */
package it.evroza.xpay.WebApi.Utils;

import annotations.ApiEndpoint;
import annotation.ApiParamField;
import it.evroza.xpay.Utils.GeneralUtils;
import mac.ApiParameter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class ApiUtils {

    private static final String TAG = "ApiUtils";

    /**
     * Only fields carrying both SerializedName and ApiParamField contribute. Values come from
     * toString(), and a null becomes "" unless skipIfNull is set. The TreeMap orders by ascending
     * priority, so priorities 3, 1, 2 produce parameters 1, 2, 3.
     */
    public static <T> ApiParameter[] getParametersByAPI(Field[] fields, T instance){

        Map<Field, Object> map = explodeCustomObjects(fields, instance);

        // Keyed by priority, so two fields that share a priority leave only one parameter. Which
        // one survives depends on HashMap iteration order.
        Map<Integer, ApiParameter> apiParametersAsHashmap = new HashMap<>();

        for (Map.Entry<Field, Object> entry : map.entrySet()) {

            ApiParamField apiParameter = entry.getKey().getAnnotation(ApiParamField.class);
            SerializedName apiNameField = entry.getKey().getAnnotation(SerializedName.class);

            if (apiNameField == null) continue;
            String paramName = apiNameField.value();

            if(null != apiParameter) {


                ApiParameter innerApiPar = null;

                if(entry.getValue() != null){
                    innerApiPar = new ApiParameter(paramName, entry.getValue().toString());
                } else if(!apiParameter.skipIfNull()){
                    innerApiPar = new ApiParameter(paramName, "");
                }

                if(null != innerApiPar)
                    apiParametersAsHashmap.put(apiParameter.priority(), innerApiPar);
            }
        }

        //Order the parameter for the priorities
        Map<Integer,ApiParameter> responsesAsTreeMap = new TreeMap<>(apiParametersAsHashmap);

        //Transform into an array
        return responsesAsTreeMap.values()
                .toArray(new ApiParameter[responsesAsTreeMap.size()]);
    }

    //Returns a map of the field values read from the instance through their getters,
    //expanding custom XPay SDK objects into their inner fields
    private static <T> Map<Field, Object> explodeCustomObjects(Field[] fields, T instance) {

        Map<Field, Object> ret = new HashMap<>();

        // getMethods lists public methods only, including inherited ones, so a field with no
        // public getter is never read.
        Method[] getters = instance.getClass().getMethods();

        for (Field field : fields) {

            // For this kind of field, the field itself is not added to the result; only its inner
            // fields are. The outer field's own annotations therefore have no effect.
            if (GeneralUtils.isXPaySDK(field)) {

                for(Method method : getters) {
                    // Matches any public method that starts with "get" and whose name ends with
                    // the field name, ignoring case. For example, field "card" matches getCard and
                    // also a method named getIdCard.
                    if (method.getName().startsWith("get") && method.getName().toUpperCase().endsWith(field.getName().toUpperCase())) {
                        try {

                            Object innerInstance = method.invoke(instance);
                            // Only fields and methods declared on the field's type are used;
                            // superclass members are not.
                            Field[] _innerFields = field.getType().getDeclaredFields();
                            Method[] _innerMethods = field.getType().getDeclaredMethods();

                            for (Field innerField : _innerFields) {

                                for(Method innerMethod : _innerMethods){

                                    if(isGetterOf(innerMethod, innerField)){
                                        try {


                                            // A null inner object still records every inner field
                                            // with a null value. getParametersByAPI then turns
                                            // each one into an empty parameter unless skipIfNull
                                            // is set.
                                            ret.put(innerField, innerInstance == null ? null : innerMethod.invoke(innerInstance));

                                        } catch (IllegalAccessException | InvocationTargetException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }


                            }

                        } catch (IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                for(Method method : getters) {
                    if (isGetterOf(method, field)) {
                        try {


                            // Example: field "amount" is read through getAmount. A field with no
                            // getter of exactly that name is absent from the result, so it adds no
                            // parameter.
                            ret.put(field, method.invoke(instance));

                        } catch (IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return ret;
    }

    private static boolean isGetterOf(Method method, Field field){
        // Builds "get" plus the field name with its first letter in upper case, then compares
        // names exactly. For example, "orderId" gives "getOrderId".
        return method.getName().equals("get" + field.getName().substring(0,1).toUpperCase() + field.getName().substring(1));
    }

    /**
     * Looks only at methods declared on cls itself, with exactly these parameter types. If there
     * is no such method, the stack trace is printed and null is returned.
     */
    public static <T> String getURIByAPI(Class<T> cls, String methodName, Class[] paramsTypes){

        String ret = null;

        try {
            Method method = cls.getDeclaredMethod(methodName, paramsTypes);

            ApiEndpoint apiEndpoint = method.getAnnotation(ApiEndpoint.class);

            ret = apiEndpoint.uriName();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
