/*
 * Declares the Retrofit HTTP interface for the app's server calls. Each method describes one
 * request and returns an RxJava Single that yields the parsed response or an error. Login,
 * register, ping and config post to fixed paths resolved against the client's base URL. Every
 * other method takes its target as an @Url argument supplied at call time, so the caller decides
 * which server and endpoint each request reaches. Most requests are form-encoded POSTs that send
 * code and ntype, and many also send companyUsername, companyPassword and publicConnect, which are
 * nullable so a caller can leave them out.
 */
package com.iss.posmobile.commons.remote

import android.arch.persistence.room.Entity

import com.iss.posmobile.models.response.AnalyticsRes
import com.iss.posmobile.models.response.ArtikelCheckRes
import com.iss.posmobile.models.response.BaseResponse
import com.iss.posmobile.scenes.artikel.model.ArtikelRes
import com.iss.posmobile.scenes.home.model.AllowCheck
import com.iss.posmobile.scenes.home.model.CompanyInfo
import com.iss.posmobile.scenes.home.model.ConfigModel
import com.iss.posmobile.scenes.home.model.Item
import com.iss.posmobile.scenes.home.model.ItemCheck
import com.iss.posmobile.scenes.home.model.ItemCreate
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantProductRes
import com.iss.posmobile.scenes.list.model.Brand
import com.iss.posmobile.scenes.list.model.ItemGroup
import com.iss.posmobile.scenes.list.model.Lief
import com.iss.posmobile.scenes.list.model.Pfand
import com.iss.posmobile.scenes.list.model.Unit
import com.iss.posmobile.scenes.login.model.Login
import com.iss.posmobile.scenes.printer.model.PrinterModel
import com.iss.posmobile.scenes.register.model.Register
import com.iss.posmobile.scenes.settings.model.BranchRes
import com.iss.posmobile.scenes.splash.model.Ping

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

@Entity
interface ApiService {

    /**
     * The second argument, named email, goes out in the form as the server field, next to
     * licenseKey.
     */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("licenseKey") key: String,
              @Field("server") email: String):
            Single<Login>

    /**
     * All ten fields are non-null strings, so every one is always sent, even when it is an empty
     * string.
     */
    @FormUrlEncoded
    @POST("user/register")
    fun register(@Field("name") name: String,
                 @Field("email") email: String,
                 @Field("phone") phone: String,
                 @Field("company") company: String,
                 @Field("companyNo") companyno: String,
                 @Field("address") address: String,
                 @Field("deviceName") deviceName: String,
                 @Field("deviceModel") deviceModel: String,
                 @Field("devicePlatform") devicePlatform: String,
                 @Field("deviceVersion") deviceVersion: String):
            Single<Register>

    /**
     * Relative path, so the request goes to the base URL plus ping.
     */
    @GET("ping")
    fun ping(): Single<Ping>

    @GET
    fun pingUrl(@Url url: String): Single<Ping>

    /**
     * Posts only the code field to whatever URL the caller passes.
     */
    @FormUrlEncoded
    @POST
    fun branchs(@Url url: String,
                @Field("code") code: String):
            Single<BranchRes>

    /**
     * Same shape as branchs: one code field posted to a caller-chosen URL, with the reply parsed
     * as CompanyInfo.
     */
    @FormUrlEncoded
    @POST
    fun companyInfo(@Url url: String,
                    @Field("code") code: String):
            Single<CompanyInfo>

    @FormUrlEncoded
    @POST
    fun itemSearch(@Url url: String,
                   @Field("barcod") barcod: String,
                   @Field("code") code: String,
                   @Field("ntype") ntype: Int,
                   @Field("companyUsername") companyUsername: String?,
                   @Field("companyPassword") companyPassword: String?,
                   @Field("publicConnect") publicConnect: Int?):
            Single<Item>

    /**
     * Same fields as itemSearch, except that the article is looked up by the id field instead of
     * barcod.
     */
    @FormUrlEncoded
    @POST
    fun itemById(@Url url: String,
                 @Field("id") id: String,
                 @Field("code") code: String,
                 @Field("ntype") ntype: Int,
                 @Field("companyUsername") companyUsername: String?,
                 @Field("companyPassword") companyPassword: String?,
                 @Field("publicConnect") publicConnect: Int?):
            Single<Item>

    /**
     * itemGroup, itemBrand and itemLief take the same parameter set, including a free param field;
     * they differ only in the URL passed and in the response type they parse.
     */
    @FormUrlEncoded
    @POST
    fun itemGroup(@Url url: String,
                  @Field("param") param: String,
                  @Field("code") code: String,
                  @Field("ntype") ntype: Int,
                  @Field("companyUsername") companyUsername: String?,
                  @Field("companyPassword") companyPassword: String?,
                  @Field("publicConnect") publicConnect: Int?):
            Single<ItemGroup>

    @FormUrlEncoded
    @POST
    fun itemBrand(@Url url: String,
                  @Field("param") param: String,
                  @Field("code") code: String,
                  @Field("ntype") ntype: Int,
                  @Field("companyUsername") companyUsername: String?,
                  @Field("companyPassword") companyPassword: String?,
                  @Field("publicConnect") publicConnect: Int?):
            Single<Brand>

    /**
     * Unlike the group, brand and lief lookups, the pfand and unit calls send no param field.
     */
    @FormUrlEncoded
    @POST
    fun itemPfand(@Url url: String,
                  @Field("code") code: String,
                  @Field("ntype") ntype: Int,
                  @Field("companyUsername") companyUsername: String?,
                  @Field("companyPassword") companyPassword: String?,
                  @Field("publicConnect") publicConnect: Int?):
            Single<Pfand>

    @FormUrlEncoded
    @POST
    fun itemUnit(@Url url: String,
                 @Field("code") code: String,
                 @Field("ntype") ntype: Int,
                 @Field("companyUsername") companyUsername: String?,
                 @Field("companyPassword") companyPassword: String?,
                 @Field("publicConnect") publicConnect: Int?):
            Single<Unit>

    @FormUrlEncoded
    @POST
    fun itemLief(@Url url: String,
                 @Field("param") param: String,
                 @Field("code") code: String,
                 @Field("ntype") ntype: Int,
                 @Field("companyUsername") companyUsername: String?,
                 @Field("companyPassword") companyPassword: String?,
                 @Field("publicConnect") publicConnect: Int?):
            Single<Lief>

    /**
     * Sends only id, code and ntype, without the company credential fields.
     */
    @FormUrlEncoded
    @POST
    fun itemCheck(@Url url: String,
                  @Field("id") id: String,
                  @Field("code") code: String,
                  @Field("ntype") ntype: Int):
            Single<ItemCheck>

    /**
     * Every field except liefProdId, companyUsername, companyPassword, publicConnect and printerId
     * is non-null, so it is always present in the body. inventur is sent as the text of its Int
     * value.
     */
    @FormUrlEncoded
    @POST
    fun updateItem(@Url url: String,
                   @Field("id") id: String,
                   @Field("barcod") barcod: String,
                   @Field("name") name: String,
                   @Field("grupid") grupid: String,
                   @Field("liferantid") liferantid: String,
                   @Field("firmaid") firmaid: String,
                   @Field("mwst") mwst: String,
                   @Field("pprice") pprice: String,
                   @Field("sprice") sprice: String,
                   @Field("uId") uId: String,
                   @Field("weight") weight: String,
                   @Field("fand") fand: String,
                   @Field("userId") userId: String,
                   @Field("menge") menge: String,
                   @Field("inventur") inventur: Int,
                   @Field("code") code: String,
                   @Field("ntype") ntype: Int,
                   @Field("name2") name2: String,
                   @Field("liefProdId") liefProdId: String?,
                   @Field("companyUsername") companyUsername: String?,
                   @Field("companyPassword") companyPassword: String?,
                   @Field("publicConnect") publicConnect: Int?,
                   @Field("printerId") printerId: String?):
            Single<ItemCreate>

    /**
     * createLabel, createOrder and trash all parse the reply as ItemCreate, the same type
     * updateItem uses.
     */
    @FormUrlEncoded
    @POST
    fun createLabel(@Url url: String,
                    @Field("artikelid") artikelid: String,
                    @Field("grupid") grupid: String,
                    @Field("barcode") barcode: String,
                    @Field("code") code: String,
                    @Field("ntype") ntype: Int,
                    @Field("companyUsername") companyUsername: String?,
                    @Field("companyPassword") companyPassword: String?,
                    @Field("publicConnect") publicConnect: Int?):
            Single<ItemCreate>

    /**
     * createOrder identifies the article by barcod, while trash sends it in the id field; both
     * also send menge.
     */
    @FormUrlEncoded
    @POST
    fun createOrder(@Url url: String,
                    @Field("barcod") barcod: String,
                    @Field("menge") menge: String,
                    @Field("code") code: String,
                    @Field("ntype") ntype: Int,
                    @Field("companyUsername") companyUsername: String?,
                    @Field("companyPassword") companyPassword: String?,
                    @Field("publicConnect") publicConnect: Int?):
            Single<ItemCreate>

    /**
     * artikelid is sent as "id".
     */
    @FormUrlEncoded
    @POST
    fun trash(@Url url: String,
              @Field("id") artikelid: String,
              @Field("menge") menge: String,
              @Field("code") code: String,
              @Field("ntype") ntype: Int,
              @Field("companyUsername") companyUsername: String?,
              @Field("companyPassword") companyPassword: String?,
              @Field("publicConnect") publicConnect: Int?):
            Single<ItemCreate>

    /**
     * artikelSearch and artikelSearch2 have the same fields and response type, so they differ only
     * by the URL each caller passes.
     */
    @FormUrlEncoded
    @POST
    fun artikelSearch(@Url url: String,
                      @Field("param") param: String,
                      @Field("code") code: String,
                      @Field("ntype") ntype: Int,
                      @Field("companyUsername") companyUsername: String?,
                      @Field("companyPassword") companyPassword: String?,
                      @Field("publicConnect") publicConnect: Int?):
            Single<ArtikelRes>

    @FormUrlEncoded
    @POST
    fun artikelSearch2(@Url url: String,
                       @Field("param") param: String,
                       @Field("code") code: String,
                       @Field("ntype") ntype: Int,
                       @Field("companyUsername") companyUsername: String?,
                       @Field("companyPassword") companyPassword: String?,
                       @Field("publicConnect") publicConnect: Int?):
            Single<ArtikelRes>

    /**
     * Here ntype is a String rather than an Int; Retrofit writes both as text in the form body.
     */
    @FormUrlEncoded
    @POST
    fun liefrantProduct(@Url url: String,
                        @Field("id") id: String,
                        @Field("code") code: String,
                        @Field("ntype") ntype: String,
                        @Field("companyUsername") companyUsername: String?,
                        @Field("companyPassword") companyPassword: String?,
                        @Field("publicConnect") publicConnect: Int?):
            Single<LiefrantProductRes>


    /**
     * id, lifId and ek are nullable and are dropped from the body when null, while vk and stock
     * are always sent.
     */
    @FormUrlEncoded
    @POST
    fun artikelUpdate(@Url url: String,
                      @Field("id") artikelId: String?,
                      @Field("lifId") liefId: String?,
                      @Field("ek") ek: String?,
                      @Field("vk") vk: String,
                      @Field("stock") stock: String,
                      @Field("code") code: String,
                      @Field("ntype") ntype: String,
                      @Field("companyUsername") companyUsername: String?,
                      @Field("companyPassword") companyPassword: String?,
                      @Field("publicConnect") publicConnect: Int?):
            Single<BaseResponse>

    /**
     * Sends only the shared code, ntype and credential fields, and parses the reply into
     * PrinterModel.
     */
    @FormUrlEncoded
    @POST
    fun printerList(@Url url: String,
                    @Field("code") code: String,
                    @Field("ntype") ntype: String,
                    @Field("companyUsername") companyUsername: String?,
                    @Field("companyPassword") companyPassword: String?,
                    @Field("publicConnect") publicConnect: Int?):
            Single<PrinterModel>

    /**
     * ids, type and lifId are all nullable, so a call may send any subset of them along with code
     * and ntype.
     */
    @FormUrlEncoded
    @POST
    fun artikelCheck(@Url url: String,
                     @Field("ids") ids: String?,
                     @Field("type") type: String?,
                     @Field("lifId") lifId: String?,
                     @Field("code") code: String,
                     @Field("ntype") ntype: String,
                     @Field("companyUsername") companyUsername: String?,
                     @Field("companyPassword") companyPassword: String?,
                     @Field("publicConnect") publicConnect: Int?):
            Single<ArtikelCheckRes>

    /**
     * A null barcode is left out of the form, leaving only code, ntype and whichever credential
     * fields are non-null.
     */
    @FormUrlEncoded
    @POST
    fun analytics(@Url url: String,
                  @Field("barcode") barcode: String?,
                  @Field("code") code: String,
                  @Field("ntype") ntype: String,
                  @Field("companyUsername") companyUsername: String?,
                  @Field("companyPassword") companyPassword: String?,
                  @Field("publicConnect") publicConnect: Int?):
            Single<AnalyticsRes>

    /**
     * Sends only id and code, with no ntype or credentials.
     */
    @FormUrlEncoded
    @POST
    fun allowPublic(@Url url: String,
                    @Field("id") id: String,
                    @Field("code") code: String):
            Single<AllowCheck>

    /**
     * Fixed path like login, so the request always goes to the base URL plus getConfig; both
     * fields are required strings.
     */
    @FormUrlEncoded
    @POST("getConfig")
    fun config(@Field("code") code: String,
               @Field("userId") userId: String):
            Single<ConfigModel>


}
