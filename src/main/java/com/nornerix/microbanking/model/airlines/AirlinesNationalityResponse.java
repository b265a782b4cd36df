package com.nornerix.microbanking.model.airlines;

import java.util.List;

/**
 * Gson target that reads the "detail" array into a list of AirlinesNationality; it is null if the
 * key is absent.
 */
public class AirlinesNationalityResponse {
    private List<AirlinesNationality> detail;

    public List<AirlinesNationality> getDetail() {
        return detail;
    }
}
