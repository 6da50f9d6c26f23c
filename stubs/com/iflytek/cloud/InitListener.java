// Stand-in for InitListener of the iFlytek speech SDK: told the engine's init result (0 = ready).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
