/*
 * Declares an HttpResponse subtype that adds no fields or behaviour of its own.
 */
package com.cc.moxingvoice.response;

import com.superc.cframework.network.HttpResponse;

public class CodeMsgResponse extends HttpResponse {

}
