/*
 * Converts wallet, token, NFT and WalletConnect data between the shapes used by the network API,
 * the database entities, the repository DTOs and the UI models. Most mappers read each field,
 * replace a null string with "" and a missing number with zero or -1, and call one constructor.
 * Wallets round trip through toWalletEntity and toTotalWalletDto(WalletEntity), which store the
 * token list as Gson JSON and amounts as plain decimal strings. Both NFT sources end in
 * DashboardNftItemDto, which toNftItemModel turns into NftItem.
 */
package com.walletconnect;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.walletconnect.android.Core;
import com.walletconnect.web3.wallet.client.Wallet;
import com.walletconnect.web3.wallet.client.Web3Wallet;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import fenbenia.digital.data.dto.auth.ApiWalletDto;
import fenbenia.digital.data.dto.auth.TokenContractDto;
import fenbenia.digital.data.dto.dashboard.DashboardNftCollectionDto;
import fenbenia.digital.data.dto.dashboard.DashboardNftItemDto;
import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum;
import fenbenia.digital.data.dto.dashboard.NftDto;
import fenbenia.digital.data.dto.nft.NftContactTypeEnum;
import fenbenia.digital.data.dto.dashboard.venom.VenomInternalCollectionDto;
import fenbenia.digital.data.dto.dashboard.venom.VenomNFTFileDto;
import fenbenia.digital.data.dto.dashboard.venom.VenomNftDataDto;
import fenbenia.digital.data.dto.opensea.AssetContractDto;
import fenbenia.digital.data.dto.opensea.AssetDto;
import fenbenia.digital.data.dto.opensea.CollectionDto;
import fenbenia.digital.data.dto.opensea.CreatorDto;
import fenbenia.digital.data.dto.opensea.TraitDto;
import fenbenia.digital.data.dto.opensea.UserDto;
import fenbenia.digital.data.dto.wallet.TokenDto;
import fenbenia.digital.data.dto.wallet.TokenMetadataDto;
import fenbenia.digital.data.dto.walletConnect.WalletConnectRequestDto;
import fenbenia.digital.data.entities.PendingTransactionEntity;
import fenbenia.digital.data.entities.WalletEntity;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WalletMappers {

    /**
     * getApiId must be non-null, since its length is read. The network is sent by its API name,
     * and the two trailing fields are always null.
     */
    public static final ApiWalletDto toApiWalletDto(TotalWalletDto wallet) {
        Intrinsics.checkNotNullParameter(wallet, "<this>");
        String id = wallet.getApiId();
        // An empty id is sent as null
        String apiId = id.length() == 0 ? null : id;
        String name = wallet.getName();
        String address = wallet.getWalletAddress();
        String apiName = wallet.getNetworkType().getApiName();
        String derivationPath = wallet.getDerivationPath();
        String group = wallet.getGroup();
        return new ApiWalletDto(apiId, name, address, apiName, derivationPath, group, null, null);
    }

    /**
     * Builds a dashboard item from an NFT and its collection. collectionAddress fills both the
     * collection's address slot and its last slot. The preview source is the first file of any
     * kind, and the media source is the first file ending in .mp3 or .mp4. Either one is "" when
     * the list is empty or no file qualifies. Null collection name, description, symbol and
     * preview also become "".
     */
    public static final DashboardNftItemDto venomToDashboardNftItem(VenomNftDataDto venomNftDataDto, VenomInternalCollectionDto venomInternalCollectionDto, String collectionAddress) {
        String previewSource;
        String mediaSource;
        Object obj;
        Intrinsics.checkNotNullParameter(collectionAddress, "collectionAddress");
        String idText = String.valueOf(venomNftDataDto.getId());
        String name = venomNftDataDto.getName();
        String collectionTitle = venomInternalCollectionDto.getName();
        if (collectionTitle == null) {
            collectionTitle = "";
        }
        VenomNFTFileDto firstFile = CollectionsKt.firstOrNull(venomNftDataDto.getFiles());
        String collectionPreview = null;
        if (firstFile != null) {
            previewSource = firstFile.getSource();
        } else {
            previewSource = null;
        }
        if (previewSource == null) {
            previewSource = "";
        }
        // First audio or video file, if any
        Iterator it = venomNftDataDto.getFiles().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            VenomNFTFileDto file = (VenomNFTFileDto) obj;
            // ignoreCase is false, so a source ending in ".MP4" does not count as media.
            if (StringsKt.endsWith(file.getSource(), ".mp3", false) || StringsKt.endsWith(file.getSource(), ".mp4", false)) {
                break;
            }
        }
        VenomNFTFileDto mediaFile = (VenomNFTFileDto) obj;
        if (mediaFile != null) {
            mediaSource = mediaFile.getSource();
        } else {
            mediaSource = null;
        }
        if (mediaSource == null) {
            mediaSource = "";
        }
        String nftAddress = venomNftDataDto.getNftAddress();
        String externalUrl = venomNftDataDto.getExternalUrl();
        VenomNFTFileDto preview = venomInternalCollectionDto.getPreview();
        if (preview != null) {
            collectionPreview = preview.getSource();
        }
        if (collectionPreview == null) {
            collectionPreview = "";
        }
        String name3 = venomInternalCollectionDto.getName();
        String collectionName = name3 == null ? "" : name3;
        String description = venomInternalCollectionDto.getDescription();
        String collectionDescription = description == null ? "" : description;
        String symbol = venomInternalCollectionDto.getSymbol();
        DashboardNftCollectionDto collection = new DashboardNftCollectionDto(collectionPreview, collectionName, collectionAddress, collectionDescription, symbol == null ? "" : symbol, collectionAddress);
        String source = venomNftDataDto.getPreview().getSource();
        // Traits are always empty and the last field is always "".
        List<TraitDto> emptyTraits = CollectionsKt.emptyList();
        int id = venomNftDataDto.getId();
        String description2 = venomNftDataDto.getDescription();
        String abbreviateMiddle = PriceFormatter.abbreviateMiddle(venomNftDataDto.getOwner());
        return new DashboardNftItemDto(collection, externalUrl, idText, nftAddress, name, collectionTitle, previewSource, mediaSource, false, source, id, description2, emptyTraits, abbreviateMiddle, "");
    }

    /**
     * Maps an asset to the same dashboard shape as venomToDashboardNftItem. Every nullable string
     * becomes "", a missing id becomes 0, and a missing collection becomes six empty strings. The
     * asset contract is read separately for its name, address and schema name, and the schema name
     * goes in the last slot, where the other NFT mapper always puts "". anyUrl and traits are
     * passed through as they come, nulls included.
     */
    public static final DashboardNftItemDto openSeaAssetToNftItem(AssetDto assetDto) {
        Intrinsics.checkNotNullParameter(assetDto, "<this>");
        String tokenId = assetDto.getTokenId();
        String tokenIdText = tokenId == null ? "" : tokenId;
        String name = assetDto.getName();
        String nameText = name == null ? "" : name;
        AssetContractDto assetContract = assetDto.getAssetContract();
        String schemaName = null;
        String contractName;
        if (assetContract != null) {
            contractName = assetContract.getName();
        } else {
            contractName = null;
        }
        String contractNameText = contractName == null ? "" : contractName;
        String anyUrl = assetDto.getAnyUrl();
        String mediaUrl = assetDto.getMediaUrl();
        String mediaUrlText = mediaUrl == null ? "" : mediaUrl;
        AssetContractDto addressContract = assetDto.getAssetContract();
        String address;
        if (addressContract != null) {
            address = addressContract.getAddress();
        } else {
            address = null;
        }
        String addressText = address == null ? "" : address;
        String permalink = assetDto.getPermalink();
        String permalinkText = permalink == null ? "" : permalink;
        CollectionDto collection = assetDto.getCollection();
        DashboardNftCollectionDto collectionDto;
        if (collection != null) {
            String imageUrl;
            String collectionName;
            String payoutAddress;
            String collectionDescription;
            String slug;
            // The fifth argument is always "" here, in the slot where venomToDashboardNftItem
            // passes the symbol.
            collectionDto = new DashboardNftCollectionDto((imageUrl = collection.getImageUrl()) == null ? "" : imageUrl,
                    (collectionName = collection.getName()) == null ? "" : collectionName,
                    (payoutAddress = collection.getPayoutAddress()) == null ? "" : payoutAddress,
                    (collectionDescription = collection.getDescription()) == null ? "" : collectionDescription, "",
                    (slug = collection.getSlug()) == null ? "" : slug);
        } else {
            collectionDto = new DashboardNftCollectionDto("", "", "", "", "", "");
        }
        String imagePreviewUrl = assetDto.getImagePreviewUrl();
        String imagePreviewUrlText = imagePreviewUrl == null ? "" : imagePreviewUrl;
        ArrayList<TraitDto> traits = assetDto.getTraits();
        Integer id = assetDto.getId();
        int idValue = id != null ? id.intValue() : 0;
        String description = assetDto.getDescription();
        String descriptionText = description == null ? "" : description;
        CreatorDto creator = assetDto.getCreator();
        UserDto user;
        String username;
        // The username is used only when both the creator and its user exist; otherwise it is "".
        if (creator != null && (user = creator.getUser()) != null) {
            username = user.getUsername();
        } else {
            username = null;
        }
        String usernameText = username == null ? "" : username;
        AssetContractDto schemaContract = assetDto.getAssetContract();
        if (schemaContract != null) {
            schemaName = schemaContract.getSchemaName();
        }
        String schemaNameText = schemaName == null ? "" : schemaName;
        return new DashboardNftItemDto(collectionDto, permalinkText, tokenIdText, addressText, nameText, contractNameText, anyUrl, mediaUrlText, false, imagePreviewUrlText, idValue, descriptionText, traits, usernameText, schemaNameText);
    }

    /**
     * Each JSON column is parsed with its own Gson instance. The anonymous TypeToken subclasses keep
     * TokenDto as a type argument that survives erasure, and their getType() is passed along with the
     * JSON.
     */
    public static final PendingTransactionDto toPendingTransaction(PendingTransactionEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        String hash = entity.getTxHash();
        NetworkTypeEnum network = NetworkTypeEnum.Companion.findByApiName(entity.getNetwork());
        String walletApiId = entity.getWalletApiId();
        String walletAddress = entity.getWalletAddress();
        String toAddress = entity.getToAddress();
        int txType = entity.getTxType();
        Gson tokenGson = new Gson();
        TypeToken tokenType = new TypeToken<TokenDto>() {};
        // getFromToken becomes the first token and getToToken the second. Gson returns null for a
        // null column and throws on malformed JSON, so a bad stored row fails here.
        TokenDto token = (TokenDto) tokenGson.fromJson(entity.getFromToken(), tokenType.getType());
        Gson feeTokenGson = new Gson();
        TypeToken feeTokenType = new TypeToken<TokenDto>() {};
        TokenDto feeToken = (TokenDto) feeTokenGson.fromJson(entity.getToToken(), feeTokenType.getType());
        boolean isFromNativeToken = entity.isFromNativeToken();
        BigDecimal fromAmount = entity.getFromAmount();
        BigDecimal toAmount = entity.getToAmount();
        // Both amounts and the native-token flag pass through unchanged, and the network comes
        // from the stored API name via findByApiName.
        return new PendingTransactionDto(network, walletApiId, walletAddress, toAddress, hash, txType, token, feeToken, isFromNativeToken, fromAmount, toAmount);
    }

    /**
     * Rebuilds a repository wallet from its database row, the read side of toWalletEntity. A null
     * position becomes -1, and a null token column becomes an empty list. Each cached amount
     * string must be non-null, because its length is read before parsing.
     */
    public static final TotalWalletDto toTotalWalletDto(WalletEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        NetworkTypeEnum network = NetworkTypeEnum.Companion.findByApiName(entity.getNetwork());
        String name = entity.getName();
        String address = entity.getAddress();
        String derivationPath = entity.getDerivationPath();
        boolean isSelected = entity.isImported();
        String privateKey = entity.getPKey();
        long updatedAt = entity.getRawId();
        String id = entity.getApiId();
        String mnemonic = entity.getMnemonic();
        String group = entity.getGroup();
        Integer position = entity.getPosition();
        int positionValue = position != null ? position.intValue() : -1;
        Gson gson = new Gson();
        // The anonymous subclass keeps the List element type, so Gson builds TokenDto elements
        // instead of generic maps.
        TypeToken tokensType = new TypeToken<List<? extends TokenDto>>() {};
        List parsedTokens = (List) gson.fromJson(entity.getTokens(), tokensType.getType());
        List tokens = parsedTokens == null ? CollectionsKt.emptyList() : parsedTokens;
        // Empty cached values are read as zero
        String cachedBalance = entity.getCachedBalance();
        if (!(cachedBalance.length() > 0)) {
            cachedBalance = null;
        }
        BigDecimal balance;
        if (cachedBalance != null) {
            // A non-empty value must be valid decimal text, or the BigDecimal constructor throws
            // NumberFormatException. For example, "1.50" reads as 1.50 and "" reads as zero; the
            // same rule applies to the three amounts below.
            balance = new BigDecimal(cachedBalance);
        } else {
            balance = BigDecimal.ZERO;
        }
        String cachedBalanceUsd = entity.getCachedBalanceUsd();
        if (!(cachedBalanceUsd.length() > 0)) {
            cachedBalanceUsd = null;
        }
        BigDecimal balanceUsd;
        if (cachedBalanceUsd != null) {
            balanceUsd = new BigDecimal(cachedBalanceUsd);
        } else {
            balanceUsd = BigDecimal.ZERO;
        }
        String cachedPriceChange24h = entity.getCachedPriceChange24h();
        if (!(cachedPriceChange24h.length() > 0)) {
            cachedPriceChange24h = null;
        }
        BigDecimal priceChange24h;
        if (cachedPriceChange24h != null) {
            priceChange24h = new BigDecimal(cachedPriceChange24h);
        } else {
            priceChange24h = BigDecimal.ZERO;
        }
        String cachedPriceForCoin = entity.getCachedPriceForCoin();
        if (!(cachedPriceForCoin.length() > 0)) {
            cachedPriceForCoin = null;
        }
        BigDecimal priceForCoin;
        if (cachedPriceForCoin != null) {
            priceForCoin = new BigDecimal(cachedPriceForCoin);
        } else {
            priceForCoin = BigDecimal.ZERO;
        }
        Intrinsics.checkNotNullExpressionValue(balanceUsd, "cachedBalanceUsd.takeIf \u2026(it) } ?: BigDecimal.ZERO");
        Intrinsics.checkNotNullExpressionValue(priceForCoin, "cachedPriceForCoin.takeI\u2026(it) } ?: BigDecimal.ZERO");
        Intrinsics.checkNotNullExpressionValue(balance, "cachedBalance.takeIf { i\u2026(it) } ?: BigDecimal.ZERO");
        Intrinsics.checkNotNullExpressionValue(priceChange24h, "cachedPriceChange24h.tak\u2026(it) } ?: BigDecimal.ZERO");
        // The final false fills the slot that toTotalWalletDto(TotalWalletModel) fills from
        // isPriceLoaded(), so wallets read from the database start with it false.
        return new TotalWalletDto(id, derivationPath, network, name, address, isSelected, privateKey, updatedAt, mnemonic, group, positionValue, tokens, balanceUsd, priceForCoin, balance, priceChange24h, false);
    }

    /**
     * Writes a wallet to its database row. The token list is stored as Gson JSON, and the four
     * amounts as toPlainString text without exponent notation, so 1E+3 is stored as "1000" and
     * toTotalWalletDto parses it back. When keepUpdatedAt is false, the stored raw id is 0.
     */
    public static final WalletEntity toWalletEntity(TotalWalletDto wallet, boolean keepUpdatedAt) {
        Intrinsics.checkNotNullParameter(wallet, "<this>");
        String derivationPath = wallet.getDerivationPath();
        String privateKey = wallet.getPKey();
        String apiName = wallet.getNetworkType().getApiName();
        boolean isSelected = wallet.isImported();
        String address = wallet.getWalletAddress();
        String name = wallet.getName();
        long updatedAt = keepUpdatedAt ? wallet.getRawId() : 0L;
        String id = wallet.getApiId();
        String mnemonic = wallet.getMnemonic();
        String group = wallet.getGroup();
        int position = wallet.getPosition();
        String tokensJson = new Gson().toJson(wallet.getTokens());
        String balance = wallet.getBalanceCoin().toPlainString();
        String balanceUsd = wallet.getBalanceUsd().toPlainString();
        String priceChange24h = wallet.getPriceChange24h().toPlainString();
        String priceForCoin = wallet.getPriceForCoin().toPlainString();
        Integer positionValue = position;
        Intrinsics.checkNotNullExpressionValue(tokensJson, "toJson(tokens)");
        Intrinsics.checkNotNullExpressionValue(balance, "toPlainString()");
        Intrinsics.checkNotNullExpressionValue(balanceUsd, "toPlainString()");
        Intrinsics.checkNotNullExpressionValue(priceForCoin, "toPlainString()");
        Intrinsics.checkNotNullExpressionValue(priceChange24h, "toPlainString()");
        return new WalletEntity(id, derivationPath, group, privateKey, apiName, isSelected, address, name, mnemonic, positionValue, tokensJson, balance, balanceUsd, priceForCoin, priceChange24h, updatedAt);
    }

    /**
     * Builds a new database row for a wallet received from the API. Missing strings become "", a
     * missing position becomes -1, the token JSON and cached amounts are "", and the raw id is 0.
     * Any throwable, including the null-parameter checks and the plain Exception for a null
     * network, reaches the caller unchanged through sneakyThrow, although the method declares no
     * throws clause.
     */
    public static final WalletEntity apiWalletToEntity(ApiWalletDto dto, String privateKey, String mnemonic, boolean isSelected) {
        try {
            Intrinsics.checkNotNullParameter(dto, "<this>");
            Intrinsics.checkNotNullParameter(mnemonic, "mnemonic");
            String id = dto.getId();
            if (id == null) {
                id = "";
            }
            String name = dto.getName();
            String nameText = name == null ? "" : name;
            String address = dto.getAddress();
            String addressText = address == null ? "" : address;
            String network = dto.getNetwork();
            // A wallet without a network cannot be stored
            if (network == null) {
                throw new Exception();
            }
            String derivationPath = dto.getDerivationPath();
            String derivationPathText = derivationPath == null ? "" : derivationPath;
            String group = dto.getGroup();
            String groupText = group == null ? "" : group;
            Integer position = dto.getPosition();
            int positionValue = position != null ? position.intValue() : -1;
            // The four empty amount strings are read back as zero by
            // toTotalWalletDto(WalletEntity), which turns "" into BigDecimal.ZERO.
            return new WalletEntity(id, derivationPathText, groupText, privateKey, network, isSelected, addressText, nameText, mnemonic, Integer.valueOf(positionValue), "", "", "", "", "", 0L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns an incoming session request into the app's DTO. The peer URL and chain id default to
     * "", and the params, method and id are copied from the JSON-RPC part. The account is looked
     * up in the active session for the request's topic, and stays "" if the session, namespace,
     * account list or first account is missing.
     */
    public static final WalletConnectRequestDto toWalletConnectRequestDto(Wallet.Model.SessionRequest request) {
        Intrinsics.checkNotNullParameter(request, "<this>");
        String accountAddress = null;
        Core.Model.AppMetaData peerMetaData = request.getPeerMetaData();
        String url;
        if (peerMetaData != null) {
            url = peerMetaData.getUrl();
        } else {
            url = null;
        }
        if (url == null) {
            url = "";
        }
        Wallet.Model.SessionRequest.JSONRPCRequest rpcRequest = request.getRequest();
        String params = rpcRequest.getParams();
        String method = rpcRequest.getMethod();
        long requestId = rpcRequest.getId();
        String chainId = request.getChainId();
        String chainIdText = chainId == null ? "" : chainId;
        String topic = request.getTopic();
        Intrinsics.checkNotNullParameter(topic, "topic");
        Wallet.Model.Session session = Web3Wallet.INSTANCE.getActiveSessionByTopic(topic);
        // Address part of the first eip155 account of the session
        if (session != null) {
            Map<String, Wallet.Model.Namespace.Session> namespaces = session.getNamespaces();
            if (namespaces != null) {
                Wallet.Model.Namespace.Session namespace = namespaces.get("eip155");
                if (namespace != null) {
                    List<String> accounts = namespace.getAccounts();
                    if (accounts != null) {
                        String firstAccount = CollectionsKt.firstOrNull(accounts);
                        if (firstAccount != null) {
                            // The account is split on ":" and the last piece is kept, so
                            // "eip155:1:0xabc" gives "0xabc" and a string without ":" is kept
                            // whole.
                            accountAddress = (String) CollectionsKt.lastOrNull(StringsKt.split(firstAccount, new String[]{":"}, false, 0));
                        }
                    }
                }
            }
        }
        String accountAddressText = accountAddress == null ? "" : accountAddress;
        return new WalletConnectRequestDto(url, params, topic, method, requestId, chainIdText, accountAddressText);
    }

    /**
     * Builds the API contract form of a token and marks it custom. Null decimals or balance parse
     * as "0", but any other text must be a valid decimal, so "" makes BigDecimal throw. Unlike
     * toTokenModel, the balance is kept as given, without shifting by decimals.
     */
    public static final TokenContractDto toTokenContractDto(TokenDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        String tokenAddress = dto.getTokenAddress();
        String name = dto.getName();
        String decimals;
        BigDecimal decimalsValue = new BigDecimal((decimals = dto.getDecimals()) == null ? "0" : decimals);
        String balance;
        BigDecimal balanceValue = new BigDecimal((balance = dto.getBalance()) != null ? balance : "0");
        String coingeckoId = dto.getCoingeckoId();
        String logo = dto.getLogo();
        String symbol = dto.getSymbol();
        TokenContractDto contract = new TokenContractDto(tokenAddress, balanceValue, decimalsValue, coingeckoId, "", logo, null, null,
                null, name, null, null, symbol);
        contract.setCustom(true);
        return contract;
    }

    /** The reverse of toTokenModel. */
    public static TokenDto toTokenDto(TokenModel token) {
        // decimals goes back to text through toString, and balance is the raw string kept by
        // toTokenModel. balanceToken and the model's trailing flag are not written out, because
        // toTokenModel derives them again.
        return new TokenDto(token.tokenAddress, token.name, token.symbol, token.thumbnail, token.decimals.toString(), token.balance,
                token.coefficientUsd, token.priceChange24h, token.logo, token.isCustom, token.coingeckoId);
    }

    /**
     * Creates a custom token entry from fetched metadata with a "0" balance, zero price fields and
     * no coingecko id. getLogo fills both image slots.
     */
    public static TokenDto toTokenDto(TokenMetadataDto dto) {
        Intrinsics.checkNotNullParameter(dto, "<this>");
        String tokenAddress = dto.getTokenAddress();
        String name = dto.getName();
        String symbol = dto.getSymbol();
        String logo = dto.getLogo();
        String decimals = dto.getDecimals();
        BigDecimal zero = BigDecimal.ZERO;
        String thumbnail = dto.getLogo();
        return new TokenDto(tokenAddress, name, symbol, logo, decimals, "0", zero, zero, thumbnail, true, null);
    }

    /**
     * itemType 321 is the wallet row of WalletSelectionAdapter; the wallet at the default ETH path
     * is the primary one.
     */
    public static final TotalWalletModel toTotalWalletModel(TotalWalletDto wallet) {
        // Each token goes through toTokenModel, so balances arrive already shifted by decimals,
        // and the list keeps the wallet's token order.
        List<TokenModel> tokens = new ArrayList<>();
        for (TokenDto token : wallet.getTokens()) {
            tokens.add(toTokenModel(token));
        }
        return new TotalWalletModel(wallet.getApiId(), wallet.getDerivationPath(), wallet.getGroup(), wallet.getNetworkType(),
                wallet.getName(), wallet.getBalanceUsd(), wallet.getBalanceCoin(), wallet.getWalletAddress(), wallet.getPriceForCoin(),
                wallet.isImported(), wallet.getPKey(), wallet.getRawId(), wallet.isDefaultEthAddress(), wallet.getMnemonic(),
                wallet.getPosition(), tokens, wallet.getPriceChange24h(), wallet.isPriceLoaded(), 321);
    }

    /** A dashboard NFT as the gallery lists it, laid out as a grid item; toNftItemModel with another layout. */
    public static NftItem toNftItem(DashboardNftItemDto dto, boolean isFavorite) {
        return toNftItemModel(dto, isFavorite, CollectionAppearanceEnum.GRID_TYPE.getValue());
    }

    /**
     * Copies a dashboard item into the UI NftItem: the collection is flattened into NftCollection,
     * and the contract text is parsed with NftContactTypeEnum.Companion.fromString. The collection
     * must be non-null, because its getters are called directly. isSelected is stored as given,
     * and toNftItem passes its isFavorite flag here.
     */
    public static NftItem toNftItemModel(DashboardNftItemDto dto, boolean isSelected, int itemType) {
        DashboardNftCollectionDto c = dto.getCollection();
        return new NftItem(dto.getId(), dto.getDescription(), dto.getTraits(), new NftCollection(c.getImageUrl(), c.getName(), c.getCollectionAddress(), c.getSlug(), c.getSymbol()),
                dto.getPermLink(), dto.getTokenId(), dto.getTokenAddress(), dto.getName(), dto.getSource(), dto.getImage(), dto.getPreViewUrl(),
                dto.getMediaUrl(), isSelected, dto.getCreator(), NftContactTypeEnum.Companion.fromString(dto.getNftContract()), itemType);
    }

    /** An NFT the collections API returns for a collection. */
    public static Nft toNftItem(NftDto dto) {
        return new Nft(dto.getAddress(), dto.getTokenId());
    }

    /**
     * Starts an ACTION_VIEW intent for the URI from the given context. No flags are added, and
     * ActivityNotFoundException is not caught when no app can handle the URI.
     */
    public static void openInBrowser(android.content.Context context, android.net.Uri uri) {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, uri));
    }

    /** The reverse of toTotalWalletModel: the wallet and its tokens as the repository stores them. */
    public static final TotalWalletDto toTotalWalletDto(TotalWalletModel wallet) {
        // Each TokenDto is rebuilt with the same argument order as toTokenDto(TokenModel), so
        // values that exist only in the model, such as balanceToken, are dropped.
        List<TokenDto> tokens = new ArrayList<>();
        for (TokenModel t : wallet.getTokens()) {
            tokens.add(new TokenDto(t.tokenAddress, t.name, t.symbol, t.thumbnail, t.decimals.toString(), t.balance,
                    t.coefficientUsd, t.priceChange24h, t.logo, t.isCustom, t.coingeckoId));
        }
        return new TotalWalletDto(wallet.getApiId(), wallet.getDerivationPath(), wallet.getNetwork(), wallet.getName(),
                wallet.getWalletAddress(), wallet.isImported(), wallet.getPKey(), wallet.getRawId(), wallet.getMnemonic(),
                wallet.getGroup(), wallet.getPosition(), tokens, wallet.getValueUsd(), wallet.getPriceForCoin(),
                wallet.getValueCoin(), wallet.getPriceChange24h(), wallet.isPriceLoaded());
    }

    /**
     * balance is in the token's smallest units; balanceToken is it shifted by decimals. A missing
     * value reads as empty text or zero.
     */
    public static final TokenModel toTokenModel(TokenDto dto) {
        String decimals = dto.getDecimals();
        // Null or empty decimals means 0. Example: balance "1500000" with decimals "6" moves the
        // point six places left, giving balanceToken 1.500000. An empty balance gives zero without
        // parsing, but non-numeric text throws NumberFormatException.
        BigInteger decimalsValue = decimals == null || decimals.isEmpty() ? BigInteger.ZERO : new BigInteger(decimals);
        String balance = dto.getBalance() == null ? "" : dto.getBalance();
        BigDecimal balanceToken = balance.isEmpty() ? BigDecimal.ZERO : new BigDecimal(balance).movePointLeft(decimalsValue.intValue());
        BigDecimal coefficientUsd = dto.getCoefficientUsd() == null ? BigDecimal.ZERO : dto.getCoefficientUsd();
        BigDecimal priceChange24h = dto.getPriceChange24h() == null ? BigDecimal.ZERO : dto.getPriceChange24h();
        // Null text fields become "". getTokenAddress and getCoingeckoId pass through as they are,
        // and the flag before coingeckoId is always false.
        return new TokenModel(dto.getTokenAddress(), dto.getName() == null ? "" : dto.getName(), dto.getSymbol() == null ? "" : dto.getSymbol(),
                dto.getLogo() == null ? "" : dto.getLogo(), dto.getThumbnail() == null ? "" : dto.getThumbnail(), decimalsValue, balance,
                dto.isCustom(), balanceToken, coefficientUsd, priceChange24h, false, dto.getCoingeckoId());
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged,
        // checked or not. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)", and the method never actually returns.
        throw (T) thrown;
    }
}
