package com.telrelin.surayeswipe.constants;

public interface Constants {

    String Error = "Error";

    // Web service endpoint; requests go to BASE_URL + "?action=" + action. Tests and local runs
    // point it elsewhere with the system property "surayeswipe.server".
    String BASE_URL = System.getProperty("surayeswipe.server", "https://prod.service.example/webservice/");
}
