/*
 * Pairs a command string with a DaShangBean payload. Having no accessors, it is filled only by the
 * constructor and read back only through toString.
 */
package com.example.Bean;

import java.io.Serializable;

public class MyPhototwo implements Serializable {



    private String cmd;
    private DaShangBean params;



    public MyPhototwo(String cmd, DaShangBean params) {
        super();
        this.cmd = cmd;
        this.params = params;
    }




    @Override
    public String toString() {
        return "MyPhototwo [cmd=" + cmd + ", params=" + params + "]";
    }







}
