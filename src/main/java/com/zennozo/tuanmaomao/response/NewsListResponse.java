package com.zennozo.tuanmaomao.response;

import com.zennozo.tuanmaomao.model.NewsInfo;

import java.util.List;

public class NewsListResponse extends ListResponse<List<NewsInfo>> {
}
