/*
 * Sends cart, checkout, customer-address and login requests to a SOAP endpoint through ksoap2, and
 * turns the first child of each reply into a boolean, string, int or model object. Most operations
 * come in three layers. A blocking method builds a fresh envelope and transport and posts it. A
 * Task method runs that blocking method inside an AsyncTask and reports through the listener. An
 * Async method refuses to start the Task unless a listener is set. The listener, url and timeout
 * fields are shared by every call and read when each request runs. Faults and exceptions raised
 * inside the call go to listener.onError, and the method then returns null, false, an empty string
 * or -1.
 */
package app.customer.address;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import app.network.ServerUrl;

import org.ksoap2.SoapFault;
import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Holds no state beyond its three public fields, so one instance can serve any sequence of calls.
 * The Task methods reach listener through this instance, and the blocking methods read url and
 * timeout only when they run on the worker thread. A change made after a Task starts but before
 * its request goes out therefore still applies to that request.
 */
public class MagentoSoapClient {

    /**
     * Receives onStart, onError, onComplete and onProgress. The blocking methods check it for null
     * and just skip reporting. The Task methods call it with no check.
     */
    public TaskListener listener = null;
    /**
     * Read on every request and passed through ServerUrl.of before the transport is built, so
     * assigning a new value affects the next call that runs.
     */
    public String url = "https://www.store.example/shop/api/v2_soap/";
    /**
     * Passed to every transport this class builds.
     */
    public int timeout = 300000;


    /**
     * The listener may be null when only the blocking methods are used. The Async methods then
     * throw instead of starting a task.
     */
    public MagentoSoapClient(TaskListener tl) {
        listener = tl;
    }


    /**
     * The guard runs on the caller's thread, so a missing listener fails with a checked Exception
     * before any task is created or request sent. Headers are passed as null, so the request goes
     * out through the transport overload without extra HTTP headers.
     */
    public void setPaymentMethodAsync(String sessionId, int quoteId, CreditCardInfo paymentMethod, String store) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        setPaymentMethodTask(sessionId, quoteId, paymentMethod, store, null);
    }


    /**
     * Same listener guard as the other Async methods. The task it starts is runSetShippingMethod,
     * which reports its result under the key shoppingCartShippingMethod.
     */
    public void setShippingMethodAsync(String sessionId, int quoteId, String shippingMethod, String store) throws Exception {
        if (listener == null) {
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        }
        runSetShippingMethod(sessionId, quoteId, shippingMethod, store, null);
    }


    /**
     * Starts getShippingListTask with no extra headers. Results arrive through listener.onProgress
     * under shoppingCartShippingList.
     */
    public void getShippingListAsync(String sessionId, int quoteId, String store) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getShippingListTask(sessionId, quoteId, store, null);
    }

    /**
     * Blocking network call, so it must not run on the main thread, where Android rejects network
     * I/O. It returns a ShoppingCartPaymentMethodList built from the first child of the reply. It
     * returns null after a fault, an empty reply or any caught exception.
     */
    public ShoppingCartPaymentMethodList getPaymentList(String sessionId, int quoteId, String store, List<HeaderProperty> xmlHeaders) {

        // 110 is ksoap2's SoapEnvelope.VER11 value, so the request is a SOAP 1.1 envelope. Every
        // blocking method builds its own envelope and transport, so calls share no connection or
        // parsing state.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        // implicitTypes keeps ksoap2 from writing xsi:type attributes on the request values. Every
        // method here sets it the same way, so all requests share one wire format.
        envelope.implicitTypes = true;

        // dotNet changes how ksoap2 namespaces the parameter elements under the operation element.
        // Like implicitTypes, it is set identically in each method.
        envelope.dotNet = true;

        // The operation name here and the one in the SOAPAction string below are both
        // shoppingCartPaymentList. A rename must change both.
        SoapObject request = new SoapObject("urn:Magento", "shoppingCartPaymentList");

        // ksoap2 keeps properties in insertion order, so the elements go out as sessionId,
        // quoteId, store in that order.
        request.addProperty("sessionId", sessionId);

        // The int is boxed to an Integer, which ksoap2 writes as a plain number.
        request.addProperty("quoteId", (int) quoteId);

        // This operation sends the store value under the element name store, while the other cart
        // calls in this class use storeId.
        request.addProperty("store", store);

        envelope.setOutputSoapObject(request);

        // The timeout is in milliseconds, so the default 300000 lets a call wait up to five
        // minutes.
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            // A null header list selects the two-argument call. The Async entry points always pass
            // null, so only direct callers of the Task or blocking methods can add HTTP headers.
            // The response headers returned by the three-argument call are discarded.
            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartPaymentList", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartPaymentList", envelope);


            // After call returns, bodyIn holds the parsed reply body. A fault from the server
            // appears here as a SoapFault and is handled in the first branch.
            Object retObj = envelope.bodyIn;

            // On a fault no value is built. The method reports it and then falls through to the
            // shared return null.
            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                // Only faultstring is carried over into a plain Exception, so the listener does
                // not receive the fault code or detail.
                Exception ex = new Exception(fault.faultstring);

                // Null-checked because the blocking method may be used without any listener.
                if (listener != null)
                    listener.onError(ex);

            } else {

                // Any body that is not a fault is treated as a SoapObject. A body of another type
                // throws ClassCastException, which the catch below reports.
                SoapObject result = (SoapObject) retObj;

                // Only the first child of the response is used. When result.getPropertyCount() is
                // zero nothing is built, and null is returned without any onError.
                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // A first child that is not a SoapObject throws ClassCastException here. The catch
                    // block below reports it and the method returns null.
                    return new ShoppingCartPaymentMethodList((SoapObject) conversion);


                }

            }

        } catch (Exception e) {
            // Transport, I/O, timeout and parsing failures end up here, together with the cast
            // failures above. The listener receives the original exception object.
            if (listener != null)
                listener.onError(e);
            // The stack trace is printed as well as passed to the callback, so a failure still
            // leaves a trace when no listener is set.
            e.printStackTrace();
        }

        // This is the shared return for a fault, an empty reply and a caught exception. Only
        // whether onError fired tells them apart, and an empty reply fires nothing.
        return null;
    }

    /**
     * Wraps getPaymentList in an AsyncTask, and like any AsyncTask.execute it must be called on
     * the main thread. The listener sees onStart on the main thread, then any onError from the
     * worker thread, then onComplete on the main thread. A non-null list is then delivered through
     * onProgress.
     */
    public void getPaymentListTask(String sessionId, int quoteId, String store, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, ShoppingCartPaymentMethodList>() {

            @Override
            protected void onPreExecute() {
                // There is no null check, so starting this task directly with a null listener
                // throws NullPointerException here. getPaymentListAsync guards against that.
                listener.onStart();
            }

            @Override
            protected ShoppingCartPaymentMethodList doInBackground(Void... arg0) {
                // Runs on the AsyncTask worker thread, which keeps the blocking SOAP call off the
                // main thread.
                ShoppingCartPaymentMethodList result = getPaymentList(sessionId, quoteId, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(ShoppingCartPaymentMethodList result) {
                // onComplete fires on success and failure alike. After it, a null result means
                // failure: either onError already fired, or the reply was empty and nothing was
                // reported.
                listener.onComplete();
                if (result != null)
                    listener.onProgress("shoppingCartPaymentList", result);
            }
        }.execute();
    }


    /**
     * Follows the same flow as getPaymentList for the shoppingCartShippingList operation. It
     * returns the list built from the first reply child, or null on a fault, an empty reply or an
     * exception.
     */
    public ShoppingCartShippingMethodList getShippingList(String sessionId, int quoteId, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartShippingList");

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        // Here the store value goes out as storeId, so the element order is sessionId, quoteId,
        // storeId.
        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        // The transport is built per call from the current url and timeout.
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            // Null headers select the call overload that sends no extra HTTP headers.
            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartShippingList", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartShippingList", envelope);


            Object retObj = envelope.bodyIn;

            // A fault is reported through onError with only its faultstring, and the method then
            // returns null.
            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                // A reply with no children returns null without calling onError.
                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // A first child that is not a SoapObject throws ClassCastException. The catch
                    // reports it and the method returns null.
                    return new ShoppingCartShippingMethodList((SoapObject) conversion);


                }

            }

        } catch (Exception e) {
            // All exceptions from the call and the conversion reach the listener here when one is
            // set.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs getShippingList on an AsyncTask and must be started from the main thread. A null result
     * skips onProgress, so onComplete alone ends a failed call.
     */
    public void getShippingListTask(String sessionId, int quoteId, String store, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, ShoppingCartShippingMethodList>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected ShoppingCartShippingMethodList doInBackground(Void... arg0) {
                ShoppingCartShippingMethodList result = getShippingList(sessionId, quoteId, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(ShoppingCartShippingMethodList result) {
                // onComplete precedes onProgress, so listeners that clear a busy state there do so
                // before the shipping list arrives.
                listener.onComplete();
                if (result != null)
                    listener.onProgress("shoppingCartShippingList", result);
            }
        }.execute();
    }

    /**
     * Guards the listener and starts getPaymentListTask with no extra headers.
     */
    public void getPaymentListAsync(String sessionId, int quoteId, String store) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getPaymentListTask(sessionId, quoteId, store, null);
    }


    /**
     * Guards the listener on the caller's thread and then starts updateProductsTask without extra
     * headers.
     */
    public void updateProductsAsync(String sessionId, int quoteId, ShoppingCartProductList products, String store) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        updateProductsTask(sessionId, quoteId, products, store, null);
    }

    /**
     * The Boolean passed to onPostExecute is boxed from the primitive that updateProducts returns.
     * It is never null, so onProgress fires after every call, carrying false on failure.
     */
    public void updateProductsTask(String sessionId, int quoteId, ShoppingCartProductList products, String store, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                // Throws NullPointerException if this task is started directly while listener is
                // null.
                listener.onStart();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                boolean result = updateProducts(sessionId, quoteId, products, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                listener.onComplete();
                // This check always passes for a boxed primitive. Listeners receive
                // shoppingCartProductUpdate even after a failure and must read the value.
                if (result != null)
                    listener.onProgress("shoppingCartProductUpdate", result);
            }
        }.execute();
    }

    /**
     * Returns the server's boolean answer from the first reply child. false covers a false reply,
     * a fault, an empty reply, an unexpected child type and any exception, and only the fault and
     * exception cases call onError.
     */
    public boolean updateProducts(String sessionId, int quoteId, ShoppingCartProductList products, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartProductUpdate");

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        // products is handed to ksoap2 as is. No type mapping is registered on this envelope, so
        // how it is written depends on ShoppingCartProductList itself.
        request.addProperty("products", products);

        // storeId comes after products, so the wire order is sessionId, quoteId, products,
        // storeId.
        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        // A fresh transport with the current url and timeout is created for this call.
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartProductUpdate", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartProductUpdate", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    // Boolean.parseBoolean gives true only for the text true in any letter case. A
                    // reply of true or TRUE returns true, while 1 or yes returns false.
                    Object conversion = result.getProperty(0);


                    // The check uses the exact class, so a subclass of SoapPrimitive skips this branch. Such a
                    // value then falls to the Boolean test or to the default false.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // A caught exception is reported and the method falls through to return false.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        // Also reached on a fault or an empty reply, so false alone does not show whether the
        // server refused the update or the call failed.
        return false;
    }

    /**
     * Sends the payment details as one method element and returns the server's boolean answer, or
     * false on any failure.
     */
    public boolean setPaymentMethod(String sessionId, int quoteId, CreditCardInfo paymentMethod, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartPaymentMethod");

        CreditCardInfo runway_paymentMethod = new CreditCardInfo();

        // Registers CreditCardInfo under namespace urn:Magento and element name method, so ksoap2
        // can map that element name to this class when writing the request.
        envelope.addMapping("urn:Magento", "method", CreditCardInfo.class);

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        // The element name method matches the name registered in addMapping above, which ties the
        // object to its mapping.
        request.addProperty("method", paymentMethod);

        // storeId is the last element, after sessionId, quoteId and method.
        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            // The headers only apply when a list is passed. setPaymentMethodAsync always passes
            // null.
            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartPaymentMethod", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartPaymentMethod", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // Uses the same text-to-boolean rule as updateProducts, so only a true reply,
                    // ignoring case, returns true.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // Exceptions from the call or conversion are reported and the method returns false.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Runs setPaymentMethod on an AsyncTask started from the main thread. The boxed result is
     * never null, so onProgress always fires with shoppingCartPaymentMethod.
     */
    public void setPaymentMethodTask(String sessionId, int quoteId, CreditCardInfo paymentMethod, String store, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                boolean result = setPaymentMethod(sessionId, quoteId, paymentMethod, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                listener.onComplete();
                // Fires after every call, with false for both a refusal and a failure.
                if (result != null)
                    listener.onProgress("shoppingCartPaymentMethod", result);
            }
        }.execute();
    }

    /**
     * The parameters are declared final. The other Task methods rely on effectively final capture,
     * which behaves the same way for the anonymous AsyncTask.
     */
    public void runSetShippingMethod(final String sessionId, final int quoteId, final String shippingMethod, final String store, final List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                // Runs on the worker thread, so any onError raised inside setShippingMethod
                // reaches the listener off the main thread.
                boolean result = setShippingMethod(sessionId, quoteId, shippingMethod, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                listener.onComplete();
                // The boxed primitive is never null, so listeners always get
                // shoppingCartShippingMethod after onComplete.
                if (result != null)
                    listener.onProgress("shoppingCartShippingMethod", result);
            }
        }.execute();
    }

    /**
     * Sends the shipping method as a plain string, so no type mapping is registered. It returns
     * the server's boolean answer, or false on any failure.
     */
    public boolean setShippingMethod(String sessionId, int quoteId, String shippingMethod, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartShippingMethod");

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        // The shipping method string goes out under the element name method, the same name
        // setPaymentMethod uses for its CreditCardInfo object.
        request.addProperty("method", shippingMethod);

        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartShippingMethod", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartShippingMethod", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // The class test is exact, so only a plain SoapPrimitive is parsed as text,
                    // and only the text true in any case yields true.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // The listener receives the exception, and the method returns false.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Runs getCartInfo on an AsyncTask started from the main thread. getCartInfo returns null on
     * failure, so a failed call ends with onComplete and no onProgress.
     */
    public void getCartInfoTask(String sessionId, int quoteId, String store, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Quote>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Quote doInBackground(Void... arg0) {
                Quote result = getCartInfo(sessionId, quoteId, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Quote result) {
                listener.onComplete();
                // Only a built Quote is delivered, under the key shoppingCartInfo.
                if (result != null)
                    listener.onProgress("shoppingCartInfo", result);
            }
        }.execute();
    }

    /**
     * Fetches one cart by quote id and builds a Quote from the first reply child. It returns null
     * after a fault, an empty reply or any exception.
     */
    public Quote getCartInfo(String sessionId, int quoteId, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartInfo");

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        // The element order is sessionId, quoteId, storeId.
        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        // Each call builds its own transport from the current url and timeout fields.
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartInfo", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartInfo", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                // With zero children no Quote is built, and null is returned without onError.
                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // A first child that is not a SoapObject throws ClassCastException here. It is caught
                    // below, reported through onError, and the method returns null.
                    return new Quote((SoapObject) conversion);


                }

            }

        } catch (Exception e) {
            // The cast failure described above also lands here and is passed to the listener.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        // Also reached after a fault, which was already reported.
        return null;
    }

    /**
     * Runs removeProduct on an AsyncTask started from the main thread. The boxed result is never
     * null, so onProgress always fires with shoppingCartProductRemove.
     */
    public void removeProductTask(String sessionId, int quoteId, ShoppingCartProductList products, String store, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                boolean result = removeProduct(sessionId, quoteId, products, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                listener.onComplete();
                if (result != null)
                    listener.onProgress("shoppingCartProductRemove", result);
            }
        }.execute();
    }

    /**
     * Runs getAddressList on an AsyncTask. It takes a customer id rather than a quote id and sends
     * no store value.
     */
    public void getAddressListTask(String sessionId, int customerId, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, CustomerAddressList>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected CustomerAddressList doInBackground(Void... arg0) {
                CustomerAddressList result = getAddressList(sessionId, customerId, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(CustomerAddressList result) {
                listener.onComplete();
                // A null list, from a fault, an empty reply or an exception, skips onProgress.
                if (result != null)
                    listener.onProgress("customerAddressList", result);
            }
        }.execute();
    }

    /**
     * A blocking call that needs no listener, since only the Async methods check for one. It
     * passes token as the session id and id as the quote id with no extra headers, and it must run
     * off the main thread.
     */
    public boolean addCouponDefault(String token, int id, String couponCode, String store) {
        return addCoupon(token, id, couponCode, store, null);
    }

    /**
     * Sends the products to remove and returns the server's boolean answer, or false on any
     * failure.
     */
    public boolean removeProduct(String sessionId, int quoteId, ShoppingCartProductList products, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartProductRemove");

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        // products is added without a type mapping on this envelope, as in updateProducts and
        // addProduct.
        request.addProperty("products", products);

        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        // A fresh transport is built for each request.
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartProductRemove", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartProductRemove", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // Only a plain SoapPrimitive whose text is true in any case, or a Boolean
                    // true, returns true.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // The exception is reported and the method returns false.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sends a coupon code for the given quote. A rejected coupon can come back as a fault or as a
     * false reply. Both end as false, and only the fault calls onError.
     */
    public boolean addCoupon(String sessionId, int quoteId, String couponCode, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartCouponAdd");

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        // couponCode goes in as a plain string between quoteId and storeId.
        request.addProperty("couponCode", couponCode);

        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartCouponAdd", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartCouponAdd", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // Reply text such as True parses as true, while any other text, including an
                    // empty one, parses as false.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // Reported to the listener when one is set. addCouponDefault callers without a
            // listener only get the printed stack trace.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Runs removeCoupon on an AsyncTask started from the main thread. The boxed result is never
     * null, so onProgress always fires with shoppingCartCouponRemove.
     */
    public void removeCouponTask(String sessionId, int quoteId, String store, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                boolean result = removeCoupon(sessionId, quoteId, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                listener.onComplete();
                if (result != null)
                    listener.onProgress("shoppingCartCouponRemove", result);
            }
        }.execute();
    }

    /**
     * Guards the listener and starts getCartInfoTask without extra headers.
     */
    public void getCartInfoAsync(String sessionId, int quoteId, String store) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getCartInfoTask(sessionId, quoteId, store, null);
    }

    /**
     * createOrder returns an empty string rather than null on failure. The null check below
     * therefore always passes, and onProgress fires with an empty string when no order value came
     * back.
     */
    public void createOrderTask(String sessionId, int quoteId, String store, StringArray licenses, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                // Runs on the worker thread. The Log.d call inside createOrder happens here too.
                String result = createOrder(sessionId, quoteId, store, licenses, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                listener.onComplete();
                if (result != null)
                    listener.onProgress("shoppingCartOrder", result);
            }
        }.execute();
    }

    /**
     * Runs addProduct on an AsyncTask started from the main thread. The boxed result is never
     * null, so onProgress always fires with shoppingCartProductAdd.
     */
    public void addProductTask(String sessionId, int quoteId, ShoppingCartProductList products, String store, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                boolean result = addProduct(sessionId, quoteId, products, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                listener.onComplete();
                if (result != null)
                    listener.onProgress("shoppingCartProductAdd", result);
            }
        }.execute();
    }

    /**
     * Guards the listener and starts removeProductTask with no extra headers.
     */
    public void removeProductAsync(String sessionId, int quoteId, ShoppingCartProductList products, String store) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        removeProductTask(sessionId, quoteId, products, store, null);
    }

    /**
     * Runs setCustomerAddresses on an AsyncTask started from the main thread. The boxed result is
     * never null, so listeners always receive shoppingCartCustomerAddresses.
     */
    public void setCustomerAddressesTask(String sessionId, int quoteId, ShoppingCartCustomerAddressList customer, String store, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                boolean result = setCustomerAddresses(sessionId, quoteId, customer, store, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                listener.onComplete();
                if (result != null)
                    listener.onProgress("shoppingCartCustomerAddresses", result);
            }
        }.execute();
    }

    /**
     * Guards the listener and starts getAddressListTask, which reports under customerAddressList.
     */
    public void getAddressListAsync(String sessionId, int customerId) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        getAddressListTask(sessionId, customerId, null);
    }

    /**
     * The int from createAddress is boxed into an Integer typed as Number. It is never null, so
     * onProgress fires with -1 when the address was not created.
     */
    public void createAddressTask(String sessionId, int customerId, CustomerAddress addressData, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Number>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Number doInBackground(Void... arg0) {
                // Runs on the worker thread. A parse or cast failure inside createAddress becomes
                // -1 here, after onError.
                int result = createAddress(sessionId, customerId, addressData, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Number result) {
                listener.onComplete();
                if (result != null)
                    listener.onProgress("customerAddressCreate", result);
            }
        }.execute();
    }

    /**
     * Guards the listener and starts updateAddressTask with no extra headers.
     */
    public void updateAddressAsync(String sessionId, int addressId, CustomerAddress addressData) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        updateAddressTask(sessionId, addressId, addressData, null);
    }

    /**
     * Runs updateAddress on an AsyncTask started from the main thread. The boxed result is never
     * null, so customerAddressUpdate always reaches onProgress.
     */
    public void updateAddressTask(String sessionId, int addressId, CustomerAddress addressData, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                boolean result = updateAddress(sessionId, addressId, addressData, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                listener.onComplete();
                if (result != null)
                    listener.onProgress("customerAddressUpdate", result);
            }
        }.execute();
    }

    /**
     * Runs deleteAddress on an AsyncTask started from the main thread. Like the other boolean
     * tasks, it always delivers customerAddressDelete with true or false.
     */
    public void deleteAddressTask(String sessionId, int addressId, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                boolean result = deleteAddress(sessionId, addressId, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                listener.onComplete();
                if (result != null)
                    listener.onProgress("customerAddressDelete", result);
            }
        }.execute();
    }

    /**
     * Runs login on an AsyncTask started from the main thread. login returns an empty string on
     * every failure, so onProgress fires under the key login even when nothing came back.
     */
    public void loginTask(String apiUser, String apiKey, List<HeaderProperty> xmlHeaders) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                listener.onStart();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                String result = login(apiUser, apiKey, xmlHeaders);
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                listener.onComplete();
                if (result != null)
                    listener.onProgress("login", result);
            }
        }.execute();
    }

    /**
     * Lists a customer's addresses and builds a CustomerAddressList from the first reply child. It
     * returns null after a fault, an empty reply or any exception.
     */
    public CustomerAddressList getAddressList(String sessionId, int customerId, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "customerAddressList");

        request.addProperty("sessionId", sessionId);

        // customerId is the only value besides sessionId. No store element is sent for address
        // calls.
        request.addProperty("customerId", (int) customerId);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "customerAddressList", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "customerAddressList", envelope);


            Object retObj = envelope.bodyIn;

            // A fault is reported with its faultstring only, and null is returned.
            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // A first child that is not a SoapObject throws ClassCastException. The catch
                    // reports it and the method returns null.
                    return new CustomerAddressList((SoapObject) conversion);


                }

            }

        } catch (Exception e) {
            // Transport and conversion exceptions are reported here before the null return.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Guards the listener and starts removeCouponTask with no extra headers.
     */
    public void removeCouponAsync(String sessionId, int quoteId, String store) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        removeCouponTask(sessionId, quoteId, store, null);
    }

    /**
     * Removes the coupon from the quote and returns the server's boolean answer, or false on any
     * failure.
     */
    public boolean removeCoupon(String sessionId, int quoteId, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartCouponRemove");

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        // Only sessionId, quoteId and storeId are sent, because no coupon code is needed to remove
        // it.
        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartCouponRemove", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartCouponRemove", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // Uses the exact-class SoapPrimitive test and the text-to-boolean rule, so
                    // only a true reply in any case gives true.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // The exception is reported and the method returns false.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Replaces an address's data by address id and returns the server's boolean answer, or false
     * on any failure.
     */
    public boolean updateAddress(String sessionId, int addressId, CustomerAddress addressData, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "customerAddressUpdate");

        CustomerAddress runway_addressData = new CustomerAddress();

        // Registers CustomerAddress under the element name addressData, the same name used for the
        // property below, so ksoap2 ties that element to this class.
        envelope.addMapping("urn:Magento", "addressData", CustomerAddress.class);

        request.addProperty("sessionId", sessionId);

        request.addProperty("addressId", (int) addressId);

        // addressData is sent as one element after sessionId and addressId.
        request.addProperty("addressData", addressData);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "customerAddressUpdate", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "customerAddressUpdate", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // Only a plain SoapPrimitive with the text true in any case, or a Boolean
                    // true, yields true.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // The exception reaches the listener and the method returns false.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Guards the listener and starts createOrderTask with no extra headers. The result arrives
     * under shoppingCartOrder, possibly as an empty string.
     */
    public void createOrderAsync(String sessionId, int quoteId, String store, StringArray licenses) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        createOrderTask(sessionId, quoteId, store, licenses, null);
    }

    /**
     * Returns the first child of the response as a string when it is a SoapPrimitive or a String. Every
     * failure path returns "" instead of null, so check for an empty result.
     */
    public String createOrder(String sessionId, int quoteId, String store, StringArray licenses, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartOrder");

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        request.addProperty("storeId", store);

        // licenses is the last element, so the wire order is sessionId, quoteId, storeId,
        // licenses.
        request.addProperty("licenses", licenses);

        envelope.setOutputSoapObject(request);

        // the request carries the session id, so only the quote id is logged
        Log.d("SOAP", "shoppingCartOrder: quoteId " + quoteId);

        // the order call uses the same timeout as the other calls
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartOrder", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartOrder", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // A SoapPrimitive is returned as its text unchanged. A reply holding 42 gives
                    // the string 42.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return ((SoapPrimitive) conversion).toString();


                    else if (conversion != null && conversion instanceof String)


                        return (String) conversion;

                }

            }

        } catch (Exception e) {
            // The exception is reported and the method falls through to return the empty string.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        // Also reached when the first child is neither SoapPrimitive nor String. That case gets no onError.
        return "";
    }

    /**
     * Guards the listener and starts addProductTask with no extra headers.
     */
    public void addProductAsync(String sessionId, int quoteId, ShoppingCartProductList products, String store) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        addProductTask(sessionId, quoteId, products, store, null);
    }

    /**
     * Adds products to the quote and returns the server's boolean answer, or false on any failure.
     */
    public boolean addProduct(String sessionId, int quoteId, ShoppingCartProductList products, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartProductAdd");

        request.addProperty("sessionId", sessionId);

        request.addProperty("quoteId", (int) quoteId);

        // products is added as is, with no type mapping registered on this envelope.
        request.addProperty("products", products);

        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartProductAdd", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartProductAdd", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // Only a plain SoapPrimitive whose text is true in any case, or a Boolean
                    // true, gives true.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // The exception is reported and the method returns false.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Guards the listener and starts setCustomerAddressesTask with no extra headers.
     */
    public void setCustomerAddressesAsync(String sessionId, int quoteId, ShoppingCartCustomerAddressList customer, String store) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        setCustomerAddressesTask(sessionId, quoteId, customer, store, null);
    }

    /**
     * Sends the customer address list for the quote and returns the server's boolean answer, or
     * false on any failure.
     */
    public boolean setCustomerAddresses(String sessionId, int quoteId, ShoppingCartCustomerAddressList customer, String store, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "shoppingCartCustomerAddresses");

        request.addProperty("sessionId", sessionId);

        // quoteId is added without the int cast the other methods use. It is the same int and is
        // boxed the same way.
        request.addProperty("quoteId", quoteId);

        // customer is sent as one element with no type mapping registered on this envelope.
        request.addProperty("customer", customer);

        request.addProperty("storeId", store);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "shoppingCartCustomerAddresses", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "shoppingCartCustomerAddresses", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // A plain SoapPrimitive with the text true in any case, or a Boolean true,
                    // gives true. Anything else gives false.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // The exception reaches the listener and false is returned.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Guards the listener and starts createAddressTask. The new id, or -1, arrives under
     * customerAddressCreate.
     */
    public void createAddressAsync(String sessionId, int customerId, CustomerAddress addressData) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        createAddressTask(sessionId, customerId, addressData, null);
    }

    // returns the new address id, or -1 on failure
    public int createAddress(String sessionId, int customerId, CustomerAddress addressData, List<HeaderProperty> xmlHeaders) {

        // This envelope uses the same SOAP 1.1 settings as every other call in the class.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "customerAddressCreate");

        CustomerAddress runway_addressData = new CustomerAddress();

        // Registers CustomerAddress under addressData, matching the property name below, as
        // updateAddress does.
        envelope.addMapping("urn:Magento", "addressData", CustomerAddress.class);

        request.addProperty("sessionId", sessionId);

        request.addProperty("customerId", (int) customerId);

        request.addProperty("addressData", addressData);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "customerAddressCreate", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "customerAddressCreate", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // Integer.parseInt turns the text 42 into 42. Text that is not a whole number,
                    // such as 42.0 or an empty string, throws NumberFormatException. The Number
                    // branch casts to Integer, so a Long or Double throws ClassCastException. Both
                    // exceptions go to the catch, which reports them before -1 is returned.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Integer.parseInt(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Number)


                        return (Integer) conversion;

                }

            }

        } catch (Exception e) {
            // Parse and cast failures from the conversion above are reported here along with
            // transport errors.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        // Also reached after a fault, an empty reply or a first child of another type. Only the
        // fault and the caught exceptions call onError.
        return -1;
    }

    /**
     * Guards the listener and starts deleteAddressTask with no extra headers.
     */
    public void deleteAddressAsync(String sessionId, int addressId) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        deleteAddressTask(sessionId, addressId, null);
    }

    /**
     * Deletes an address by id and returns the server's boolean answer, or false on any failure.
     */
    public boolean deleteAddress(String sessionId, int addressId, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "customerAddressDelete");

        request.addProperty("sessionId", sessionId);

        // Only sessionId and addressId are sent. No store element is used.
        request.addProperty("addressId", (int) addressId);

        envelope.setOutputSoapObject(request);

        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "customerAddressDelete", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "customerAddressDelete", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // A plain SoapPrimitive with the text true in any case, or a Boolean true,
                    // gives true. Anything else gives false.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return Boolean.parseBoolean(((SoapPrimitive) conversion).toString());


                    else if (conversion != null && conversion instanceof Boolean)


                        return (Boolean) conversion;

                }

            }

        } catch (Exception e) {
            // The exception reaches the listener and false is returned.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Guards the listener and starts loginTask with no extra headers.
     */
    public void loginAsync(String apiUser, String apiKey) throws Exception {
        if (listener == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");
        loginTask(apiUser, apiKey, null);
    }

    /**
     * The only operation that sends no session id. It posts a username and key and returns the
     * first reply child as text.
     */
    public String login(String apiUser, String apiKey, List<HeaderProperty> xmlHeaders) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);

        envelope.implicitTypes = true;

        envelope.dotNet = true;

        SoapObject request = new SoapObject("urn:Magento", "login");

        // The elements go out as username then apiKey, in insertion order.
        request.addProperty("username", apiUser);

        request.addProperty("apiKey", apiKey);

        envelope.setOutputSoapObject(request);

        // Built like every other transport here, from the current url and timeout.
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(ServerUrl.of(url), timeout);

        try {

            if (xmlHeaders != null)

                transport.call("urn:Magento/" + "login", envelope, xmlHeaders);

            else

                transport.call("urn:Magento/" + "login", envelope);


            Object retObj = envelope.bodyIn;

            if (retObj instanceof SoapFault) {

                SoapFault fault = (SoapFault) retObj;

                Exception ex = new Exception(fault.faultstring);

                if (listener != null)
                    listener.onError(ex);

            } else {

                SoapObject result = (SoapObject) retObj;

                if (result.getPropertyCount() > 0) {


                    Object conversion = result.getProperty(0);


                    // A SoapPrimitive is returned as its text unchanged, and a String child is
                    // returned directly.
                    if (conversion != null && conversion.getClass().equals(SoapPrimitive.class))


                        return ((SoapPrimitive) conversion).toString();


                    else if (conversion != null && conversion instanceof String)


                        return (String) conversion;

                }

            }

        } catch (Exception e) {
            // Transport and parsing failures are reported here before the empty return.
            if (listener != null)
                listener.onError(e);
            e.printStackTrace();
        }

        // An empty string, not null, is returned on a fault, an empty reply, an unexpected child
        // type or an exception. loginTask therefore reports even a failed login through
        // onProgress.
        return "";
    }

}
