package com.garsaro.ykt.base;

import com.garsaro.ykt.api.ApiService;
import com.garsaro.ykt.http.RetrofitHelper;

/**
 * Base of the repositories: the ApiService they call.
 */
public class BaseRepository {

    protected ApiService apiService = RetrofitHelper.getApiService();
}
